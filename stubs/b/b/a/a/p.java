// Stand-in for the billing library's BillingClientStateListener, under the obfuscated name the app uses:
// a(r) when setup finishes, a() when the service disconnects.
package b.b.a.a;

public interface p {
    void a();

    void a(r result);
}
