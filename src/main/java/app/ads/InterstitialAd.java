package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvimex.princesses.R;

/**
 * A custom ad launcher that loads an interstitial ad. When its ad listener fires, a new ad is
 * requested and the [ActivityLauncher.intent] activity is started.
 */
public final class InterstitialAd extends ActivityLauncher {

    public final Context context2;
    public final com.google.android.gms.ads.InterstitialAd adLoader;

    /**
     * The first request is sent here at construction, so an ad can already be loading before the
     * first launch.
     */
    public InterstitialAd(Context context2) {
        super(context2);
        this.context2 = context2;
        // initialize the ads SDK
        MobileAds.initialize(this.context2, NoOpAdListener.INSTANCE);
        adLoader = new com.google.android.gms.ads.InterstitialAd(this.context2);
        // define the ad unit
        adLoader.setAdUnitId(this.context2.getString(R.string.interstitial_ad_open_id));
        // start loading the ad
        adLoader.loadAd(new AdRequest.Builder().build());
        // Each time the listener fires, a fresh request is sent before the activity starts, so the
        // next launch also has an ad loading.
        adLoader.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adLoader.loadAd(new AdRequest.Builder().build());
                InterstitialAd launcher = InterstitialAd.this;
                // Reads intent when the callback fires, so a replacement set after construction is
                // the one started.
                launcher.context2.startActivity(launcher.intent);
            }
        });
    }

    // ignores the initialization callback
    public static final class NoOpAdListener implements OnInitializationCompleteListener {
        /**
         * A single shared instance, since the listener keeps no state.
         */
        public static final NoOpAdListener INSTANCE = new NoOpAdListener();

        @Override
        public final void onInitializationComplete(InitializationStatus status) {
        }
    }
}
