// Stand-in for the SQLite support library's SupportSQLiteProgram (androidx.sqlite.db: the binds).
// Bind indices start at 1.
package androidx.sqlite.db;

public interface SupportSQLiteProgram {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
