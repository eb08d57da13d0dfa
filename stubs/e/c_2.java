// Stand-in for Kotlin's Lazy, under the obfuscated name the app uses.
package e;

public interface c_2 {
    /**
     * The value, computed on first use.
     */
    Object a();
}
