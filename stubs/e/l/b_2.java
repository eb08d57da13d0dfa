// Stand-in for Kotlin's collection functions (kotlin.collections.CollectionsKt), under the obfuscated
// name the app calls.
package e.l;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class b_2 {

    private b_2() {
    }

    // A read-only copy of the elements, in their order.
    public static <T> List<T> b(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }
}
