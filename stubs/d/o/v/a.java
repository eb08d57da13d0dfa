// Stand-in for Room's Migration, under the obfuscated name the app calls: a moves the schema from
// version a to version b.
package d.o.v;

public abstract class a {

    public final int a;
    public final int b;

    public a(int startVersion, int endVersion) {
        this.a = startVersion;
        this.b = endVersion;
    }

    public abstract void a(androidx.sqlite.db.SupportSQLiteDatabase database);
}
