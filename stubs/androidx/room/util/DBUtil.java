// Stand-in for Room's DBUtil (androidx.room.util): query runs a query with its bound arguments and
// gives the Cursor.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DBUtil {

    private DBUtil() {
    }

    // maybeCopy is not needed: the framework cursor reads its rows through its own window either way.
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy,
            CancellationSignal signal) {
        return db.query(sqLiteQuery, signal);
    }
}
