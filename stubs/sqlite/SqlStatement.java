// Stands in for androidx sqlite's SupportSQLiteStatement: a compiled program that can insert.
package sqlite;

public interface SqlStatement extends SqlProgram {
    long executeInsert();
}
