// Stand-in for the ads SDK's ad request and its builder d_2.a, under the obfuscated names the app uses.
package b.c.b.a.a;

import android.os.Bundle;

public final class d_2 {
    // the request's payload, handed to the loader
    public final Bundle a = new Bundle();

    public static final class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
