package data;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

import sqlite.SqlStatement;

/**
 * One statement compiled from createQuery() and shared: acquire() hands it out when it is free,
 * else a newly compiled one; release(statement) frees it again.
 */
public abstract class SharedStatement {
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private final RoomDatabase database;
    private volatile SqlStatement statement;

    public SharedStatement(final RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public SqlStatement acquire() {
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(final SqlStatement statement) {
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
