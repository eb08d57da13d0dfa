// Stand-in for Kotlin's synchronized lazy implementation, under the obfuscated name the app uses.
package e;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Computes the initializer's value once, on the first call of a(), and keeps it.
 */
public final class g implements c_2 {
    private final Lazy<Object> lazy;

    public g(e.o.b.a initializer) {
        lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object a() {
        return lazy.getValue();
    }
}
