// Stand-in for AndroidX AppCompat's AppCompatActivity, under the obfuscated name the Java activities use.
package d.b.k;

import android.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

public class l extends AppCompatActivity {
    /**
     * The support action bar, or null when the window has none.
     */
    public a l() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new a(bar);
    }
}
