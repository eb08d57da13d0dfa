// Stand-in for the billing library's BillingFlowParams, under the obfuscated name the app uses.
package b.b.a.a;

public final class q {
    public v a;         // sku details
    public String b;    // sku to replace
    public String c;    // old sku's purchase token
    public String d;    // account id
    public boolean e;   // vr purchase flow
    public int f;       // proration mode
    public String g;    // developer id

    public String a() {
        return d;
    }

    public String b() {
        return g;
    }

    public String c() {
        return c;
    }

    public int d() {
        return f;
    }

    public boolean e() {
        return e;
    }
}
