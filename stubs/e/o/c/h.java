// Stand-in for Kotlin's null-check intrinsics (kotlin.jvm.internal.Intrinsics), under the obfuscated
// name the app calls: the checks and exceptions are kotlin-stdlib's own.
package e.o.c;

import kotlin.jvm.internal.Intrinsics;

public final class h {

    private h() {
    }

    // A parameter declared non-null was given null: throws NullPointerException.
    public static void a(String parameterName) {
        Intrinsics.checkNotNullParameter(null, parameterName);
    }

    // Throws NullPointerException when a value declared non-null is null.
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // A lateinit property was read before it was set: throws UninitializedPropertyAccessException.
    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
