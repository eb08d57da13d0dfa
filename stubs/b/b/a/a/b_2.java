// Stand-in for the billing library's AcknowledgePurchaseResponseListener, under the obfuscated name the app uses.
package b.b.a.a;

public interface b_2 {
    void a(r result);
}
