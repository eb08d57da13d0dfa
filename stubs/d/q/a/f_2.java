// Stand-in for the SQLite support library's statement (SupportSQLiteStatement), under the obfuscated
// name the app calls; d.q.a.g.f_2 runs it.
package d.q.a;

public interface f_2 extends d_2 {
}
