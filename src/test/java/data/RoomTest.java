/*
 * Tests RoomSqlQuery's pooling and argument replay, and EntityInsertionAdapter's reuse of one
 * compiled statement. Everything runs against an in-memory SQLite table with five untyped columns.
 * The adapter binds the name to column a and its length to b, and records each statement it binds
 * so tests can compare identities. The query pool is static, so it is cleared before every test to
 * keep counts from leaking between tests.
 */
package data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sqlite.SqlStatement;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    private SQLiteDatabase db;
    private RoomDatabase room;
    /**
     * Statements passed to bind, in call order. Two identical entries mean the adapter reused one
     * statement across inserts.
     */
    private final List<SqlStatement> bound = new ArrayList<>();

    private EntityInsertionAdapter<String> adapter;

    @Before
    public void open() {
        RoomSqlQuery.POOL.clear();
        // create(null) opens a fresh in-memory database, so each test starts with an empty table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (a, b, c, d, e)");
        room = new RoomDatabase(db);
        adapter = new EntityInsertionAdapter<String>(room) {
            @Override
            protected String createQuery() {
                return "INSERT INTO t (a, b) VALUES (?, ?)";
            }

            @Override
            protected void bind(SqlStatement statement, String name) {
                bound.add(statement);
                statement.bindString(1, name);
                statement.bindLong(2, name.length());
            }
        };
    }

    @After
    public void close() {
        db.close();
    }

    private Cursor rows() {
        // Ordered by b, which for adapter rows is the name length, so "ace" (3) sorts before
        // "seven" (5). The last column is 1 when e is NULL, which is how bindNull is verified.
        return db.rawQuery("SELECT a, b, c, d, e IS NULL FROM t ORDER BY b", null);
    }

    @Test
    public void queryReplaysArgumentsOntoStatement() {
        // Arguments are stored on the query and reach SQLite only when bindTo replays them onto
        // the compiled statement.
        final RoomSqlQuery query = RoomSqlQuery.acquire("INSERT INTO t VALUES (?, ?, ?, ?, ?)", 5);
        query.bindLong(1, 7);
        query.bindDouble(2, 1.5);
        query.bindString(3, "seven");
        query.bindBlob(4, new byte[] {1, 2});
        query.bindNull(5);
        final SqlStatement statement = room.compileStatement(query.getSql());
        query.bindTo(statement);
        statement.executeInsert();
        try (Cursor c = rows()) {
            assertTrue(c.moveToFirst());
            assertEquals(7, c.getLong(0));
            assertEquals(1.5, c.getDouble(1), 0);
            assertEquals("seven", c.getString(2));
            assertArrayEquals(new byte[] {1, 2}, c.getBlob(3));
            assertEquals(1, c.getInt(4));
        }
    }

    @Test
    public void poolReusesLargerAndTrims() {
        // A released five-slot query satisfies a three-argument acquire. The same object comes
        // back with its SQL replaced, and it leaves the pool.
        final RoomSqlQuery five = RoomSqlQuery.acquire("a", 5);
        five.release();
        final RoomSqlQuery reused = RoomSqlQuery.acquire("b", 3);
        assertSame(five, reused);
        assertEquals("b", reused.getSql());
        assertTrue(RoomSqlQuery.POOL.isEmpty());
        final List<RoomSqlQuery> queries = new ArrayList<>();
        // Queries sized 1 to 16 are all released. The pool is expected to keep ten, with largest
        // key 10, so the larger ones are the ones dropped.
        for (int i = 1; i <= 16; i++) {
            queries.add(RoomSqlQuery.acquire("q", i));
        }
        queries.forEach(RoomSqlQuery::release);
        assertEquals(10, RoomSqlQuery.POOL.size());
        assertEquals(10, (int) RoomSqlQuery.POOL.lastKey());
    }

    @Test
    public void adapterInsertsRowsThroughSharedStatement() {
        adapter.insert("ace");
        adapter.insert("seven");
        try (Cursor c = rows()) {
            assertEquals(2, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("ace", c.getString(0));
            assertTrue(c.moveToNext());
            assertEquals("seven", c.getString(0));
        }
        // Both inserts bound the same statement object, so the adapter hands its compiled
        // statement back out after each insert.
        assertSame(bound.get(0), bound.get(1));
    }

    @Test
    public void failedInsertReleasesStatement() {
        try {
            // Android's bindString rejects null with IllegalArgumentException. The statement must
            // still be released on that failure, or the next insert would not get the same one.
            adapter.insert(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        adapter.insert("king");
        assertSame(bound.get(0), bound.get(1));
        try (Cursor c = rows()) {
            // Only the "king" row exists, so the failed insert wrote nothing.
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void busyStatementGivesNewOne() {
        // While the first statement is still held, a second acquire must compile a new one. After
        // release, the first is handed out again.
        final SqlStatement first = adapter.acquire();
        final SqlStatement second = adapter.acquire();
        assertNotSame(first, second);
        adapter.release(first);
        assertSame(first, adapter.acquire());
    }
}
