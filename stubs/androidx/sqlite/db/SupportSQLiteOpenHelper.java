// Stand-in for the SQLite support library's SupportSQLiteOpenHelper (androidx.sqlite.db) with its
// Callback, Configuration and Factory; framework.FrameworkSQLiteOpenHelper opens the file through
// Android's SQLiteOpenHelper.
package androidx.sqlite.db;

import android.content.Context;

public interface SupportSQLiteOpenHelper {

    // The writable database, opened (created or upgraded first) on first use.
    SupportSQLiteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    // What the helper hands the database to; version is the schema version.
    abstract class Callback {

        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    final class Configuration {

        public final Context context;
        public final String name;
        public final Callback callback;

        public Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    interface Factory {

        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
