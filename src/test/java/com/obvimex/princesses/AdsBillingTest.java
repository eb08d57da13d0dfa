/*
 * Robolectric tests of ads and the premium flag across the grid, coloring and subscription
 * screens. Each test builds the grid through grid(), which waits for its rows. The tests then
 * check banner loading, the interstitial shown between a grid tap and the coloring screen, and how
 * the subscription screen handles reported purchases. The premium flag lives in the app's shared
 * preferences, which prefs() opens under the same file key the app uses, so a test can set the
 * flag before any screen starts.
 */
package com.obvimex.princesses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAd;
import app.picker.ui.PictureAdapter;
import b.b.a.a.r;
import b.b.a.a.t;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.obvimex.princesses.activities.ColoringActivity;
import com.obvimex.princesses.activities.GridActivity;
import com.obvimex.princesses.activities.SubscriptionActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {
    @Before
    public void setUp() {
        Idle.resetSingletons();
    }

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The file is named by the app's string resource, so writes here are what the screens read
        // as is_premium.
        return app.getSharedPreferences(app.getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE);
    }

    private static GridActivity grid() {
        GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        RecyclerView rv = grid.findViewById(R.id.pictures_rv);
        // The tests click rows by position, so this waits until the list has laid out all 33 rows.
        Idle.until(() -> rv.getChildCount() == 33);
        return grid;
    }

    private static boolean coloringBannerLoaded() {
        // A fresh coloring screen for picture 901 is enough to see whether that screen loads its
        // own banner.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringActivity.class).putExtra("picture_index", 901);
        ColoringActivity coloring = Robolectric.buildActivity(ColoringActivity.class, intent).setup().get();
        return ((AdView) coloring.findViewById(R.id.ad_view_coloring)).loaded;
    }

    private static List<t> item(int state) throws Exception {
        // Only purchaseState varies between calls; the tests pass 0 and 4.
        return List.of(new t("{\"purchaseState\":" + state + ",\"acknowledged\":false,\"purchaseToken\":\"x\"}"));
    }

    // Banners load; a grid tap shows the loaded interstitial, whose close opens that picture and loads the next ad.
    @Test
    public void bannersLoadAndGridTapShowsInterstitialThenOpensPicture() {
        GridActivity grid = grid();
        assertTrue(((AdView) grid.findViewById(R.id.ad_view_grid)).loaded);
        RecyclerView rv = grid.findViewById(R.id.pictures_rv);
        PictureAdapter adapter = (PictureAdapter) rv.getAdapter();
        InterstitialAd ad = (InterstitialAd) adapter.interstitialAds;
        assertTrue(ad.adLoader.isLoaded());
        // The app's own listener is kept and called from the wrapper, so its close handling still
        // runs while closed counts the calls.
        AdListener listener = ad.adLoader.getAdListener();
        int[] closed = {0};
        ad.adLoader.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() { closed[0]++; listener.onAdClosed(); }
        });
        // closed is 1 straight after the click, so the ad is shown and closed within performClick.
        rv.getChildAt(2).performClick();
        assertEquals(1, closed[0]);
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(ColoringActivity.class.getName(), started.getComponent().getClassName());
        // The started coloring screen gets the id of the picture at the clicked position.
        assertEquals(adapter.pictures.get(2).id, started.getIntExtra("picture_index", -1));
        // isLoaded is true again, so another ad was loaded after the close.
        assertTrue(ad.adLoader.isLoaded());
        assertTrue(coloringBannerLoaded());
    }

    // The screen connects unpaid, subscribe buys nothing; only a purchased item sets premium and closes it.
    @Test
    public void subscriptionUnpaidUntilPurchaseReported() throws Exception {
        GridActivity grid = grid();
        grid.findViewById(R.id.remove_ads_button).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        SubscriptionActivity sub = Robolectric.buildActivity(SubscriptionActivity.class, open).setup().get();
        assertFalse(((b.b.a.a.l) sub.billingClient).a());
        sub.findViewById(R.id.button_subscribe).performClick();
        assertNull(shadowOf(sub).getNextStartedActivity());
        assertFalse(sub.isFinishing());
        assertFalse(prefs().getBoolean("is_premium", false));
        // sub.a is called directly here: a result whose a field is 1, together with a state-0
        // item, leaves the screen open.
        r cancelled = r.a().a();
        cancelled.a = 1;
        sub.a(cancelled, item(0));
        assertFalse(sub.isFinishing());
        // Premium needs both s.l and purchaseState 0: s.l with state 4 leaves the flag unset, and
        // only the next call sets it and finishes the screen.
        sub.a(b.b.a.a.s.l, item(4));
        assertFalse(prefs().getBoolean("is_premium", false));
        sub.a(b.b.a.a.s.l, item(0));
        assertTrue(prefs().getBoolean("is_premium", false));
        assertTrue(sub.isFinishing());
    }

    // With is_premium set, no banners, no remove ads, and a tap opens the picture without the ad.
    @Test
    public void premiumHidesAdsAndOpensPictureDirectly() {
        // commit writes synchronously, so the flag is stored before the grid below starts.
        prefs().edit().putBoolean("is_premium", true).commit();
        GridActivity grid = grid();
        assertFalse(((AdView) grid.findViewById(R.id.ad_view_grid)).loaded);
        assertEquals(View.GONE, grid.findViewById(R.id.remove_ads_button).getVisibility());
        RecyclerView rv = grid.findViewById(R.id.pictures_rv);
        InterstitialAd ad = (InterstitialAd) ((PictureAdapter) rv.getAdapter()).interstitialAds;
        // Any interstitial close now fails the test, so an ad that is shown cannot pass unnoticed.
        ad.adLoader.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() { fail("interstitial shown to a premium user"); }
        });
        rv.getChildAt(0).performClick();
        // The first row's picture, id 23, opens straight from the click.
        assertEquals(23, shadowOf(grid).getNextStartedActivity().getIntExtra("picture_index", -1));
        // For a premium user the coloring screen also skips its banner.
        assertFalse(coloringBannerLoaded());
    }
}
