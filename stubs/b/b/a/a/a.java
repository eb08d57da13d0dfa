// Stand-in for the billing library's AcknowledgePurchaseParams, under the obfuscated name the app uses.
package b.b.a.a;

public final class a {
    public String a;    // developer payload
    public String b;    // purchase token

    public a(String purchaseToken) {
        b = purchaseToken;
    }

    public String a() {
        return b;
    }
}
