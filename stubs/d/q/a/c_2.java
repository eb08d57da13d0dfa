// Stand-in for the SQLite support library's open helper (SupportSQLiteOpenHelper with its
// configuration, callback and factory), under the obfuscated names the app calls: the file is opened
// through Android's SQLiteOpenHelper, which hands create, upgrade and open on to the callback.
package d.q.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 extends SQLiteOpenHelper {

    private final a callback;

    public c_2(b_2 configuration) {
        super(configuration.a, configuration.b, null, configuration.c.a);
        this.callback = configuration.c;
    }

    // The writable database, opened (created or upgraded first) on first use.
    public d.q.a.g.a writableDatabase() {
        return new d.q.a.g.a(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.b(new d.q.a.g.a(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.a(new d.q.a.g.a(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.c(new d.q.a.g.a(db));
    }

    // What the helper hands the database to; a is the schema version.
    public abstract static class a {

        public final int a;

        public a(int version) {
            this.a = version;
        }

        // Created.
        public abstract void b(d.q.a.b_2 db);

        // Upgraded from oldVersion to newVersion.
        public abstract void a(d.q.a.b_2 db, int oldVersion, int newVersion);

        // Opened.
        public abstract void c(d.q.a.b_2 db);
    }

    // Configuration: context, file name, callback.
    public static final class b_2 {

        public final Context a;
        public final String b;
        public final a c;

        public b_2(Context context, String name, a callback) {
            this.a = context;
            this.b = name;
            this.c = callback;
        }
    }

    // Factory of open helpers.
    public interface c_3 {

        c_2 a(b_2 configuration);
    }
}
