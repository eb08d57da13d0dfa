// Stand-in for Room's RoomDatabase (runtime), under the obfuscated name the app calls: the database
// base class, with its builder (h.a), journal mode (h.c_2) and callback (h.b). The SQL runs on
// Android's SQLiteDatabase through the open helper that the generated a(configuration) makes.
package d.o;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class h {

    // The open database, set on first use.
    public volatile androidx.sqlite.db.SupportSQLiteDatabase a_4;

    // Callbacks; none is registered here, so it stays null.
    public List<b> h_3;

    // Transactions run one at a time on their own lane of the IO pool.
    final CoroutineDispatcher transactionDispatcher = Dispatchers.getIO().limitedParallelism(1, null);

    private androidx.sqlite.db.SupportSQLiteOpenHelper openHelper;
    // Made on build as Room makes it; the app observes no tables through it.
    private f_2 invalidationTracker;

    // Makes the open helper for the configuration.
    public abstract androidx.sqlite.db.SupportSQLiteOpenHelper a(d.o.b_2 configuration);

    public abstract f_2 d();

    // The writable database, opened (created or migrated first) on first use.
    public androidx.sqlite.db.SupportSQLiteDatabase writableDatabase() {
        androidx.sqlite.db.SupportSQLiteDatabase database = openHelper.getWritableDatabase();
        a_4 = database;
        return database;
    }

    // Begins a transaction.
    public void c() {
        writableDatabase().beginTransaction();
    }

    // Marks the current transaction successful.
    public void n() {
        writableDatabase().setTransactionSuccessful();
    }

    // Ends the current transaction: committed if marked successful, else rolled back.
    public void e() {
        writableDatabase().endTransaction();
    }

    public interface b {

        void b();
    }

    public enum c_2 {
        TRUNCATE
    }

    // Builds the generated <database class>_Impl for a database file.
    public static class a {

        public c_2 i;

        private final Context context;
        private final Class<? extends h> databaseClass;
        private final String name;
        private final List<d.o.v.a> migrations = new ArrayList<>();

        public a(Context context, Class<? extends h> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        public a a(d.o.v.a... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        public h a() {
            h database;
            try {
                database = (h) Class.forName(databaseClass.getName() + "_Impl", true, databaseClass.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + databaseClass.getCanonicalName(), e);
            }
            database.openHelper = database.a(new d.o.b_2(androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper::new, context, name, migrations));
            // TRUNCATE keeps a rollback journal; write-ahead logging stays off.
            database.openHelper.setWriteAheadLoggingEnabled(i != c_2.TRUNCATE);
            database.invalidationTracker = database.d();
            return database;
        }
    }
}
