/*
 * Reusable SQL query that records typed arguments by 1-based index and later replays them onto any
 * SqlProgram through bindTo. Instances come from a static pool keyed by capacity. acquire reuses
 * the smallest pooled instance that is large enough, or creates a new one. release returns an
 * instance to the pool and trims it. Each bind call stores its value in the array for that type
 * and tags the index in bindingTypes.
 */
package data;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sqlite.SqlProgram;
import sqlite.SqlQuery;

public class RoomSqlQuery implements SqlQuery, SqlProgram {

    /**
     * Shared across threads and guarded by synchronizing on itself. Since put replaces any entry
     * with the same key, at most one idle query is kept per capacity.
     */
    static final TreeMap<Integer, RoomSqlQuery> POOL = new TreeMap<>();
    final int capacity;
    final long[] longArgs;
    final double[] doubleArgs;
    final String[] stringArgs;
    final byte[][] blobArgs;
    // binding types per index: 1 null, 2 long, 3 double, 4 string, 5 blob
    private final int[] bindingTypes;
    private volatile String sql;

    int argCount;

    /**
     * Arrays get capacity + 1 slots because SQL argument indexes start at 1 and slot 0 stays
     * unused.
     */
    private RoomSqlQuery(final int capacity) {
        this.capacity = capacity;
        bindingTypes = new int[capacity + 1];
        longArgs = new long[capacity + 1];
        doubleArgs = new double[capacity + 1];
        stringArgs = new String[capacity + 1];
        blobArgs = new byte[capacity + 1][];
    }

    public static RoomSqlQuery acquire(final String query, final int argumentCount) {
        synchronized (POOL) {
            // ceilingEntry picks the smallest pooled capacity at or above the request. For
            // example, a request for 3 with pooled capacities 2, 5 and 8 takes the 5, which is
            // removed so no other caller can share it.
            final Map.Entry<Integer, RoomSqlQuery> entry = POOL.ceilingEntry(argumentCount);
            if (entry != null) {
                POOL.remove(entry.getKey());
                final RoomSqlQuery query2 = entry.getValue();
                query2.init(query, argumentCount);
                return query2;
            }
        }
        final RoomSqlQuery sqLiteQuery = new RoomSqlQuery(argumentCount);
        sqLiteQuery.init(query, argumentCount);
        return sqLiteQuery;
    }

    /**
     * Only called under the POOL lock from release. Past 15 entries it drops the largest
     * capacities until 10 remain; for example, 16 entries lose the 6 largest.
     */
    private static void trimPool() {
        if (POOL.size() > 15) {
            int targetSize = POOL.size() - 10;
            final Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
            while (targetSize-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public void bindLong(final int index, final long value) {
        bindingTypes[index] = 2;
        longArgs[index] = value;
    }

    @Override
    public void bindBlob(final int index, final byte[] value) {
        bindingTypes[index] = 5;
        blobArgs[index] = value;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void close() {

    }

    @Override
    public void bindTo(final SqlProgram program) {
        // Replays indexes 1 through argCount with the stored type; an index whose type is still 0
        // binds nothing.
        for (int i = 1; i <= argCount; i++) {
            switch (bindingTypes[i]) {
                case 5:
                    program.bindBlob(i, blobArgs[i]);
                    break;
                case 4:
                    program.bindString(i, stringArgs[i]);
                    break;
                case 3:
                    program.bindDouble(i, doubleArgs[i]);
                    break;
                case 2:
                    program.bindLong(i, longArgs[i]);
                    break;
                case 1:
                    program.bindNull(i);
                    break;
            }
        }
    }

    void init(final String query, final int argCount) {
        sql = query;
        this.argCount = argCount;
    }

    @Override
    public void bindString(final int index, final String value) {
        bindingTypes[index] = 4;
        stringArgs[index] = value;
    }

    public void release() {
        synchronized (POOL) {
            POOL.put(capacity, this);
            trimPool();
        }
    }

    @Override
    public void bindNull(final int index) {
        bindingTypes[index] = 1;
    }

    @Override
    public void bindDouble(final int index, final double value) {
        bindingTypes[index] = 3;
        doubleArgs[index] = value;
    }

}
