// Stand-in for Room's RoomOpenHelper with its delegate (o.a) and validation result (o.b_2), under the
// obfuscated names the app calls: creates the tables, runs the migrations and validates the schema
// after them, and checks the identity hash kept in room_master_table.
package d.o;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class o extends androidx.sqlite.db.SupportSQLiteOpenHelper.Callback {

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
    public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The delegate's create also writes the identity hash.
        delegate.a(db);
    }

    @Override
    public void onUpgrade(androidx.sqlite.db.SupportSQLiteDatabase db, int oldVersion, int newVersion) {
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
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {identityHash});
    }

    @Override
    public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // A database that keeps an identity hash must have been made for this schema.
        if (hasRoomMasterTable(db)) {
            String hash = null;
            try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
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

    private static boolean hasRoomMasterTable(androidx.sqlite.db.SupportSQLiteDatabase db) {
        try (Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'")) {
            return cursor.moveToFirst();
        }
    }

    // What the generated database gives the helper: schema version a and the schema steps.
    public abstract static class a {

        public final int a;

        public a(int version) {
            this.a = version;
        }

        // Creates all tables.
        public abstract void a(androidx.sqlite.db.SupportSQLiteDatabase db);

        // Drops all tables.
        public abstract void b(androidx.sqlite.db.SupportSQLiteDatabase db);

        // Opened.
        public abstract void c(androidx.sqlite.db.SupportSQLiteDatabase db);

        // Before the migrations.
        public abstract void d(androidx.sqlite.db.SupportSQLiteDatabase db);

        // Checks the schema.
        public abstract b_2 e(androidx.sqlite.db.SupportSQLiteDatabase db);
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
