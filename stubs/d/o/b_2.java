// Stand-in for Room's DatabaseConfiguration, under the obfuscated name the app calls: the open
// helper factory (a), context (b), file name (c) and the migrations (d).
package d.o;

import android.content.Context;

import java.util.List;

public final class b_2 {

    public final d.q.a.c_2.c_3 a;
    public final Context b;
    public final String c;
    public final List<d.o.v.a> d;

    public b_2(d.q.a.c_2.c_3 factory, Context context, String name, List<d.o.v.a> migrations) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.d = migrations;
    }
}
