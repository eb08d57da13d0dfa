// Stand-in for AndroidX AppCompat's AppCompatActivity (with its Lifecycle owner part), as the app calls it.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import d.l.e_2;

/**
 * An activity whose action bar is the framework's, and whose lifecycle passes its own resume and
 * pause on to the registered observers.
 */
public class AppCompatActivity extends Activity {
    private final e_2 lifecycle = new e_2();

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public e_2 getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.a(e_2.a.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.a(e_2.a.ON_PAUSE);
        super.onPause();
    }
}
