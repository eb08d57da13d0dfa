// Stand-in for the billing library's acknowledge task, under the obfuscated name the app uses.
// There is no billing service here to ask, so it answers "service disconnected".
package b.b.a.a;

import java.util.concurrent.Callable;

public final class j implements Callable<Void> {
    private final b_2 listener;

    /**
     * The client and params are ignored; no acknowledge request is sent.
     */
    public j(l client, a params, b_2 listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(s.m);
        return null;
    }
}
