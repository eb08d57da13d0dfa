// Stand-in for the billing library's acknowledge timeout, under the obfuscated name the app uses.
package b.b.a.a;

public final class k implements Runnable {
    private final b_2 listener;

    public k(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.n);
    }
}
