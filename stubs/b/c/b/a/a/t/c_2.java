// Stand-in for the ads SDK's initialisation listener, under the obfuscated name the app uses.
package b.c.b.a.a.t;

@FunctionalInterface
public interface c_2 {
    void a(b_2 status);
}
