// Stand-in for Kotlin's null-check intrinsics (kotlin.jvm.internal.Intrinsics), under the obfuscated
// name that the billing screen's code calls (that code is left as it is): the check is kotlin-stdlib's own.
package e.o.c;

import kotlin.jvm.internal.Intrinsics;

public final class h {

    private h() {
    }

    // Throws NullPointerException when a value declared non-null is null.
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
