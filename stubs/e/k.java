// Stand-in for Kotlin's Unit, under the obfuscated name the app calls: a is kotlin-stdlib's own Unit.
package e;

public final class k {

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private k() {
    }
}
