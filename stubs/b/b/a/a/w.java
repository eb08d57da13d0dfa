// Stand-in for the billing library's SkuDetailsResponseListener, under the obfuscated name the app uses.
package b.b.a.a;

import java.util.List;

public interface w {
    void a(r result, List<v> skuDetails);
}
