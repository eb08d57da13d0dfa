// Stand-in for Kotlin's one-argument function type (kotlin.jvm.functions.Function1), under the
// obfuscated name the app calls.
package e.o.b;

public interface b_2 {

    Object a(Object argument);
}
