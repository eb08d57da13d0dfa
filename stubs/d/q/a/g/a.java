// Stand-in for the SQLite support library's framework database (FrameworkSQLiteDatabase), under the
// obfuscated name the app calls: e is Android's SQLiteDatabase.
package d.q.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class a implements d.q.a.b_2 {

    public final SQLiteDatabase e;

    public a(SQLiteDatabase database) {
        this.e = database;
    }

    // Runs a query without arguments.
    public Cursor a(String sql) {
        return e.rawQuery(sql, null);
    }

    public f_2 compileStatement(String sql) {
        return new f_2(e.compileStatement(sql));
    }
}
