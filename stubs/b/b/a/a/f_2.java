// Stand-in for the billing library's sku details query task, under the obfuscated name the app uses.
// There is no billing service here to ask, so it answers "service disconnected".
package b.b.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public final class f_2 implements Callable<Void> {
    private final w listener;

    /**
     * The client, sku type and skus are ignored; no request is sent.
     */
    public f_2(l client, String skuType, List<String> skus, w listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(s.m, null);
        return null;
    }
}
