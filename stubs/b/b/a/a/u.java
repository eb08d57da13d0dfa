// Stand-in for the billing library's PurchasesUpdatedListener, under the obfuscated name the app uses.
package b.b.a.a;

import java.util.List;

public interface u {
    void a(r result, List<t> purchases);
}
