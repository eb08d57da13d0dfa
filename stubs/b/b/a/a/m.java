// Stand-in for the billing library's buy-intent task (with extra params), under the obfuscated name the app uses.
// There is no billing service here to ask, so it answers "service disconnected".
package b.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class m implements Callable<Bundle> {
    public m(l client, int apiVersion, String sku, String skuType, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return b.b.a.c.a.a(s.m);
    }
}
