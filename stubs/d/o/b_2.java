// Stand-in for Room's DatabaseConfiguration, under the obfuscated name the app calls: the open
// helper factory (a), context (b), file name (c) and the migrations (d).
package d.o;

import android.content.Context;

import java.util.List;

public final class b_2 {

    public final androidx.sqlite.db.SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;
    public final List<d.o.v.a> d;

    public b_2(androidx.sqlite.db.SupportSQLiteOpenHelper.Factory factory, Context context, String name, List<d.o.v.a> migrations) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.d = migrations;
    }
}
