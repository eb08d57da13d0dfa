// Stand-in for the SQLite support library's SupportSQLiteProgram (androidx.sqlite.db: the binds),
// whose binds keep the obfuscated name a the app calls. Bind indices start at 1.
package androidx.sqlite.db;

public interface SupportSQLiteProgram {

    // bindNull.
    void a(int index);

    // bindLong.
    void a(int index, long value);

    // bindString.
    void a(int index, String value);
}
