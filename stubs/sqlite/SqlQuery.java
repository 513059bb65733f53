// Stands in for androidx sqlite's SupportSQLiteQuery: SQL text and the arguments it binds.
package sqlite;

public interface SqlQuery {
    String getSql();

    void bindTo(SqlProgram program);
}
