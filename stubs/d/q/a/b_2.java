// Stand-in for the SQLite support library's database interface (SupportSQLiteDatabase), under the
// obfuscated name the app calls; the code reaches the framework database through d.q.a.g.a.
package d.q.a;

public interface b_2 {
}
