// Stand-in for AndroidX AppCompat's ActionBar, under the obfuscated name the app uses.
package d.b.k;

import android.app.ActionBar;

/**
 * Wraps the framework's action bar.
 */
public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Hides the action bar.
     */
    public void d() {
        bar.hide();
    }
}
