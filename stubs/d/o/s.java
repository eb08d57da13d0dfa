// Stand-in for Room's SharedSQLiteStatement, under the obfuscated name the app calls: one compiled
// statement (c) shared between uses; a is held while it is handed out, and the user releases it by
// setting a back to false.
package d.o;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class s {

    public final AtomicBoolean a = new AtomicBoolean(false);
    public volatile androidx.sqlite.db.SupportSQLiteStatement c;

    private final androidx.room.RoomDatabase database;

    public s(androidx.room.RoomDatabase database) {
        this.database = database;
    }

    // The statement's SQL.
    public abstract String c();

    // The shared statement, or a new one while the shared one is in use.
    public androidx.sqlite.db.SupportSQLiteStatement a() {
        // No thread check, unlike Room, which throws on the main thread unless main-thread queries
        // are allowed.
        if (!a.compareAndSet(false, true)) {
            return database.compileStatement(c());
        }
        if (c == null) {
            c = database.compileStatement(c());
        }
        return c;
    }
}
