// Stand-in for the SQLite support library's SupportSQLiteDatabase (androidx.sqlite.db): the calls the
// app makes; framework.FrameworkSQLiteDatabase runs them on Android's SQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;
import android.os.CancellationSignal;

public interface SupportSQLiteDatabase {

    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    // Commits the transaction if it was marked successful, else rolls it back.
    void endTransaction();

    // Runs a query without arguments.
    Cursor query(String query);

    // Runs a query with its bound arguments.
    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);
}
