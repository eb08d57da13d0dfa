// Stand-in for the billing library's SkuDetails, under the obfuscated name the app uses: the details' JSON.
package b.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class v {
    public final JSONObject b;

    public v(String json) throws JSONException {
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("skuDetailsToken");
    }
}
