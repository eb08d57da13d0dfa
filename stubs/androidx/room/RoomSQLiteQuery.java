// Stand-in for Room's RoomSQLiteQuery (androidx.room): a query with its bound arguments, bound into
// the framework's query when it runs. release and the binds keep the obfuscated names the app calls
// (b; a as in SupportSQLiteProgram).
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;

public final class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {

    private final String mQuery;
    private final Object[] mBindings;

    private RoomSQLiteQuery(String query, int argumentCount) {
        this.mQuery = query;
        this.mBindings = new Object[argumentCount];
    }

    /**
     * Unlike Room, each call makes a fresh query rather than taking a released one from a shared
     * pool.
     */
    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    @Override
    public void a(int index) {
        mBindings[index - 1] = null;
    }

    @Override
    public void a(int index, long value) {
        mBindings[index - 1] = value;
    }

    @Override
    public void a(int index, String value) {
        mBindings[index - 1] = value;
    }

    // release: the bound arguments are dropped.
    public void b() {
        Arrays.fill(mBindings, null);
    }

    @Override
    public String getSql() {
        return mQuery;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 0; i < mBindings.length; i++) {
            if (mBindings[i] == null) {
                program.a(i + 1);
            } else if (mBindings[i] instanceof Long) {
                program.a(i + 1, (long) (Long) mBindings[i]);
            } else {
                program.a(i + 1, (String) mBindings[i]);
            }
        }
    }
}
