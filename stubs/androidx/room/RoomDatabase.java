// Stands in for androidx Room's RoomDatabase: compiles statements on a real SQLiteDatabase.
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import sqlite.SqlStatement;

public class RoomDatabase {
    private final SQLiteDatabase database;

    public RoomDatabase(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Compiles straight on the wrapped database without Room's check against running on the main
     * thread, which real RoomDatabase.compileStatement performs.
     */
    public SqlStatement compileStatement(final String sql) {
        final SQLiteStatement statement = database.compileStatement(sql);
        return new SqlStatement() {
            @Override
            public long executeInsert() {
                return statement.executeInsert();
            }

            @Override
            public void bindNull(final int index) {
                statement.bindNull(index);
            }

            @Override
            public void bindLong(final int index, final long value) {
                statement.bindLong(index, value);
            }

            @Override
            public void bindDouble(final int index, final double value) {
                statement.bindDouble(index, value);
            }

            @Override
            public void bindString(final int index, final String value) {
                statement.bindString(index, value);
            }

            @Override
            public void bindBlob(final int index, final byte[] value) {
                statement.bindBlob(index, value);
            }

            @Override
            public void close() {
                statement.close();
            }
        };
    }
}
