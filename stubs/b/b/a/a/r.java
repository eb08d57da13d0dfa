// Stand-in for the billing library's BillingResult and its builder r.b_2, under the obfuscated names the app uses.
package b.b.a.a;

public final class r {
    public int a;
    public String b;

    public static b_2 a() {
        return new b_2();
    }

    public static final class b_2 {
        public int a;
        public String b;

        public r a() {
            r result = new r();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
