package app.ads;

import android.content.Context;
import android.content.Intent;

import com.obvimex.princesses.activities.ColoringActivity;

/**
 * An abstract class to use in order to implement various ads which are to be shown at the start of
 * some [intent]
 *
 * @param context to define context of [intent]
 *
 * @property intent the [Intent] of the coloring activity to start
 */

public abstract class ActivityLauncher {

    public final Context context;

    public Intent intent;

    public ActivityLauncher(Context context) {
        this.context = context;
        // Targets ColoringActivity by default; intent is not final, so it can be replaced before
        // launching.
        intent = new Intent(this.context, ColoringActivity.class);
    }
}
