// Stand-in for the ads SDK's MobileAds: initialisation has nothing to start, it reports its status at once.
package com.google.android.gms.ads;

import android.content.Context;

import b.c.b.a.a.t.b_2;
import b.c.b.a.a.t.c_2;

public final class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
