// Stand-in for the billing library's Purchase, under the obfuscated name the app uses: the purchase's JSON.
package b.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class t {
    public final JSONObject c;

    public t(String json) throws JSONException {
        c = new JSONObject(json);
    }
}
