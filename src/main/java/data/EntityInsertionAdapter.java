/*
 * Subclasses bind one entity into a statement from the shared pool. insert acquires that
 * statement, binds, executes the insert, and releases it even when binding or executing throws.
 */
package data;

import androidx.room.RoomDatabase;

import sqlite.SqlStatement;

public abstract class EntityInsertionAdapter<T> extends SharedStatement {

    public EntityInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(final SqlStatement statement, final T entity);

    public final void insert(final T entity) {
        final SqlStatement statement = this.acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            this.release(statement);
        }
    }

}
