// Stand-in for the ads SDK's initialisation status, under the obfuscated name the app uses (it carries nothing here).
package b.c.b.a.a.t;

public final class b_2 {
}
