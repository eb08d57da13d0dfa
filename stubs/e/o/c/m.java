// Stand-in for Kotlin's Ref.IntRef (a mutable int captured by a closure), under the obfuscated name the app uses.
package e.o.c;

public final class m {
    public int e;
}
