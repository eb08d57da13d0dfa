// Stand-in for the SQLite support library's FrameworkSQLiteOpenHelper (androidx.sqlite.db.framework):
// the file is opened through Android's SQLiteOpenHelper, which hands create, upgrade and open on to
// the callback.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {

    private final OpenHelper mDelegate;

    public FrameworkSQLiteOpenHelper(Configuration configuration) {
        mDelegate = new OpenHelper(configuration);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // This makes a new wrapper on each call, unlike the library, which keeps one per database.
        // The SQLiteDatabase under it is the one SQLiteOpenHelper keeps open.
        return new FrameworkSQLiteDatabase(mDelegate.getWritableDatabase());
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        mDelegate.setWriteAheadLoggingEnabled(enabled);
    }

    private static final class OpenHelper extends SQLiteOpenHelper {

        private final Callback mCallback;

        OpenHelper(Configuration configuration) {
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.mCallback = configuration.callback;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            mCallback.onCreate(new FrameworkSQLiteDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            mCallback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            mCallback.onOpen(new FrameworkSQLiteDatabase(db));
        }
    }
}
