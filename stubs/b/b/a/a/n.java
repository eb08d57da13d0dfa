// Stand-in for the billing library's buy-intent task replacing a sku, under the obfuscated name the app uses.
// There is no billing service here to ask, so it answers "service disconnected".
package b.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class n implements Callable<Bundle> {
    public n(l client, q params, String sku) {
    }

    @Override
    public Bundle call() {
        return b.b.a.c.a.a(s.m);
    }
}
