// Stand-in for Room's DBUtil, under the obfuscated name the app calls: a runs a query with its bound
// arguments on the framework database and gives the Cursor.
package d.o.w;

import android.database.Cursor;
import android.os.CancellationSignal;

import d.o.h;
import d.o.p;

public final class b_2 {

    private b_2() {
    }

    // maybeCopy is not needed: the framework cursor reads its rows through its own window either way.
    public static Cursor a(h database, p query, boolean maybeCopy, CancellationSignal signal) {
        return database.writableDatabase().query(query, signal);
    }
}
