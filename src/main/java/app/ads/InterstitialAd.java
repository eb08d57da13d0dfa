package app.ads;

import android.content.Context;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.h;
import b.c.b.a.a.t.c_2;

import com.obvimex.princesses.R;

import d.b.k.v;

/**
 * A custom ad launcher that loads an interstitial ad. When its ad listener fires, a new ad is
 * requested and the [ActivityLauncher.intent] activity is started.
 */
public final class InterstitialAd extends ActivityLauncher {

    public final Context context2;
    public final h adLoader;

    /**
     * The first request is sent here at construction, so an ad can already be loading before the
     * first launch.
     */
    public InterstitialAd(Context context2) {
        super(context2);
        this.context2 = context2;
        // initialize the ads SDK
        v.a(this.context2, NoOpAdListener.INSTANCE);
        adLoader = new h(this.context2);
        // define the ad unit
        adLoader.a(this.context2.getString(R.string.interstitial_ad_open_id));
        // start loading the ad
        d_2 request = new d_2.a().a();
        adLoader.a.a(request.a);
        // Each time the listener fires, a fresh request is sent before the activity starts, so the
        // next launch also has an ad loading.
        adLoader.a(new b_2() {
            @Override
            public void a() {
                h loader = InterstitialAd.this.adLoader;
                d_2 nextRequest = new d_2.a().a();
                loader.a.a(nextRequest.a);
                InterstitialAd launcher = InterstitialAd.this;
                // Reads intent when the callback fires, so a replacement set after construction is
                // the one started.
                launcher.context2.startActivity(launcher.intent);
            }
        });
    }

    // ignores the initialization callback
    public static final class NoOpAdListener implements c_2 {
        /**
         * A single shared instance, since the listener keeps no state.
         */
        public static final NoOpAdListener INSTANCE = new NoOpAdListener();

        @Override
        public final void a(b.c.b.a.a.t.b_2 status) {
        }
    }
}
