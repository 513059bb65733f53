// Stands in for androidx sqlite's SupportSQLiteProgram: binds arguments by 1-based index.
package sqlite;

import java.io.Closeable;

public interface SqlProgram extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
