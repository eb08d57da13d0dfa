// Stand-in for Kotlin's DefaultConstructorMarker, under the obfuscated name the app calls: the type of
// the unused marker parameter of the companions' constructors; never made.
package e.o.c;

public final class f_2 {

    private f_2() {
    }
}
