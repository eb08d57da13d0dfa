// Stand-in for the SQLite support library's SupportSQLiteStatement (androidx.sqlite.db);
// framework.FrameworkSQLiteStatement runs it.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {

    // Executes an UPDATE or DELETE; gives the number of rows changed.
    int executeUpdateDelete();

    // Executes an INSERT; gives the new row id, or -1 when no row was inserted.
    long executeInsert();
}
