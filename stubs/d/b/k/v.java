// Stand-in for the helper class of static functions that the app calls under the obfuscated name d.b.k.v.
package d.b.k;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public final class v {
    /**
     * Initializes the ads SDK.
     */
    public static void a(Context context, b.c.b.a.a.t.c_2 listener) {
        MobileAds.initialize(context, listener);
    }
}
