// Stand-in for Room's RoomOpenHelper with its delegate (o.a) and validation result (o.b_2), under the
// obfuscated names the app calls: creates the tables, runs the migrations and validates the schema
// after them, and checks the identity hash kept in room_master_table.
package d.o;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class o extends d.q.a.c_2.a {

    private final d.o.b_2 configuration;
    private final a delegate;
    private final String identityHash;
    private final String legacyHash;

    public o(d.o.b_2 configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.a);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void b(d.q.a.b_2 db) {
        // The delegate's create also writes the identity hash.
        delegate.a(db);
    }

    @Override
    public void a(d.q.a.b_2 db, int oldVersion, int newVersion) {
        // Each step takes the migration from the current version that goes furthest toward newVersion.
        List<d.o.v.a> path = new ArrayList<>();
        for (int version = oldVersion; version < newVersion; ) {
            d.o.v.a next = null;
            for (d.o.v.a migration : configuration.d) {
                if (migration.a == version && migration.b <= newVersion && (next == null || migration.b > next.b)) {
                    next = migration;
                }
            }
            if (next == null) {
                throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                        + " was required but not found.");
            }
            path.add(next);
            version = next.b;
        }
        delegate.d(db);
        for (d.o.v.a migration : path) {
            migration.a(db);
        }
        b_2 result = delegate.e(db);
        if (!result.a) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.b);
        }
        SQLiteDatabase database = ((d.q.a.g.a) db).e;
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {identityHash});
    }

    @Override
    public void c(d.q.a.b_2 db) {
        SQLiteDatabase database = ((d.q.a.g.a) db).e;
        // A database that keeps an identity hash must have been made for this schema.
        if (DatabaseUtils.queryNumEntries(database, "sqlite_master", "type = 'table' AND name = 'room_master_table'") > 0) {
            String hash = null;
            try (Cursor cursor = database.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
                if (cursor.moveToFirst()) {
                    hash = cursor.getString(0);
                }
            }
            if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed"
                        + " schema but forgot to update the version number.");
            }
        }
        delegate.c(db);
    }

    // What the generated database gives the helper: schema version a and the schema steps.
    public abstract static class a {

        public final int a;

        public a(int version) {
            this.a = version;
        }

        // Creates all tables.
        public abstract void a(d.q.a.b_2 db);

        // Drops all tables.
        public abstract void b(d.q.a.b_2 db);

        // Opened.
        public abstract void c(d.q.a.b_2 db);

        // Before the migrations.
        public abstract void d(d.q.a.b_2 db);

        // Checks the schema.
        public abstract b_2 e(d.q.a.b_2 db);
    }

    public static class b_2 {

        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            this.a = valid;
            this.b = message;
        }
    }
}
