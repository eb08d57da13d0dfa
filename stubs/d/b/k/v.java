// Stand-in for the helper class of static functions that the app calls under the obfuscated name d.b.k.v.
package d.b.k;

import e.c_2;
import e.g;

public final class v {
    /**
     * A lazy value computed by the initializer on first use (Kotlin's lazy).
     */
    public static c_2 a(e.o.b.a initializer) {
        return new g(initializer);
    }
}
