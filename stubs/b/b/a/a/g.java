// Stand-in for the billing library's sku details query timeout, under the obfuscated name the app uses.
package b.b.a.a;

public final class g implements Runnable {
    private final w listener;

    public g(w listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.n, null);
    }
}
