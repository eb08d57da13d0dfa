// Stand-in for the billing library's logging and bundle helper, under the obfuscated name the app uses.
package b.b.a.c;

import android.os.Bundle;
import android.util.Log;

import b.b.a.a.r;

public final class a {
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    // the response code a service bundle carries (6, error, when there is no bundle)
    public static int b(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A non-integer code gives 0 here, where the library gives 6; an absent code gives 0 in
        // both.
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String a(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    // a service-style bundle carrying result
    public static Bundle a(r result) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", result.a);
        bundle.putString("DEBUG_MESSAGE", result.b);
        return bundle;
    }
}
