// Stand-in for the ads SDK's ad listener, under the obfuscated name the app uses: a() is called when the ad closes.
package b.c.b.a.a;

public interface b_2 {
    void a();
}
