// Stand-in for the SQLite support library's program (SupportSQLiteProgram: the binds), under the
// obfuscated name the app calls. Bind indices start at 1.
package d.q.a;

public interface d_2 {

    // Binds SQL NULL.
    void a(int index);

    void a(int index, String value);

    void a(int index, long value);
}
