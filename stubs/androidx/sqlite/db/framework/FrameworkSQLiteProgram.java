// Stand-in for the SQLite support library's FrameworkSQLiteProgram (androidx.sqlite.db.framework):
// binds into Android's SQLiteProgram.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Binds only nulls, longs and strings; the library's class also binds doubles and blobs.
 */
class FrameworkSQLiteProgram implements SupportSQLiteProgram {

    private final SQLiteProgram mDelegate;

    FrameworkSQLiteProgram(SQLiteProgram delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public void a(int index) {
        mDelegate.bindNull(index);
    }

    @Override
    public void a(int index, long value) {
        mDelegate.bindLong(index, value);
    }

    @Override
    public void a(int index, String value) {
        mDelegate.bindString(index, value);
    }
}
