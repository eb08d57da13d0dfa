// Stand-in for Room's RoomDatabase (androidx.room, runtime): the database base class, with its
// Builder, JournalMode, Callback and MigrationContainer. The SQL runs on Android's SQLiteDatabase
// through the open helper that the generated createOpenHelper makes. Still under the obfuscated
// names the app calls: a_4 (mDatabase), h_3 (mCallbacks) and Callback.b (onDestructiveMigration).
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class RoomDatabase {

    // mDatabase: the open database, set on first use.
    protected volatile SupportSQLiteDatabase a_4;

    // mCallbacks; none is registered here, so it stays null.
    protected List<Callback> h_3;

    // Transactions run one at a time on their own lane of the IO pool.
    final CoroutineDispatcher transactionDispatcher = Dispatchers.getIO().limitedParallelism(1, null);

    private SupportSQLiteOpenHelper mOpenHelper;
    // Made on build as Room makes it; the app observes no tables through it.
    private InvalidationTracker mInvalidationTracker;

    // Makes the open helper for the configuration.
    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    void init(DatabaseConfiguration configuration, boolean writeAheadLogging) {
        mOpenHelper = createOpenHelper(configuration);
        mOpenHelper.setWriteAheadLoggingEnabled(writeAheadLogging);
        mInvalidationTracker = createInvalidationTracker();
    }

    // The writable database, opened (created or migrated first) on first use.
    private SupportSQLiteDatabase writableDatabase() {
        SupportSQLiteDatabase database = mOpenHelper.getWritableDatabase();
        a_4 = database;
        return database;
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return writableDatabase().compileStatement(sql);
    }

    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        return writableDatabase().query(query, signal);
    }

    public void beginTransaction() {
        writableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        writableDatabase().setTransactionSuccessful();
    }

    // Ends the current transaction: committed if marked successful, else rolled back.
    public void endTransaction() {
        writableDatabase().endTransaction();
    }

    public abstract static class Callback {

        // onDestructiveMigration.
        public void b() {
        }
    }

    public enum JournalMode {
        TRUNCATE
    }

    // The migrations, found by start version.
    public static class MigrationContainer {

        private final List<Migration> migrations = new ArrayList<>();

        /**
         * Duplicates are all kept. For two migrations with the same start and end,
         * findMigrationPath uses the first one added, because its strict > test never replaces a
         * tie; Room instead keeps the last one added.
         */
        public void addMigrations(Migration... migrations) {
            for (Migration migration : migrations) {
                this.migrations.add(migration);
            }
        }

        // The path from start to end, each step the migration from the current version that goes
        // furthest toward end; null when there is none.
        public List<Migration> findMigrationPath(int start, int end) {
            List<Migration> path = new ArrayList<>();
            for (int version = start; version < end; ) {
                Migration next = null;
                for (Migration migration : migrations) {
                    if (migration.startVersion == version && migration.endVersion <= end
                            && (next == null || migration.endVersion > next.endVersion)) {
                        next = migration;
                    }
                }
                if (next == null) {
                    return null;
                }
                path.add(next);
                version = next.endVersion;
            }
            return path;
        }
    }

    // Builds the generated <database class>_Impl for a database file.
    public static class Builder<T extends RoomDatabase> {

        private final Context mContext;
        private final Class<T> mDatabaseClass;
        private final String mName;
        private final MigrationContainer mMigrationContainer = new MigrationContainer();
        private JournalMode mJournalMode;

        public Builder(Context context, Class<T> klass, String name) {
            this.mContext = context;
            this.mDatabaseClass = klass;
            this.mName = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            mMigrationContainer.addMigrations(migrations);
            return this;
        }

        public Builder<T> setJournalMode(JournalMode journalMode) {
            mJournalMode = journalMode;
            return this;
        }

        /**
         * A journal mode left unset is null, which is not TRUNCATE, so write-ahead logging is
         * turned on. Room's AUTOMATIC mode instead checks for a low-memory device and picks
         * TRUNCATE there.
         */
        public T build() {
            T database;
            try {
                database = mDatabaseClass.cast(Class.forName(mDatabaseClass.getName() + "_Impl", true,
                        mDatabaseClass.getClassLoader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + mDatabaseClass.getCanonicalName(), e);
            }
            // TRUNCATE keeps a rollback journal; write-ahead logging stays off.
            database.init(new DatabaseConfiguration(mContext, mName, FrameworkSQLiteOpenHelper::new,
                    mMigrationContainer), mJournalMode != JournalMode.TRUNCATE);
            return database;
        }
    }
}
