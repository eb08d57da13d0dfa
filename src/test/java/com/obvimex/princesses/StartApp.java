/*
 * Follows the app's launch chain screen by screen. Each screen is built with the intent that
 * started it, and the main looper is then advanced in 250 ms steps, at most 40 times (10 s of
 * looper time), until that screen starts another. The first screen that starts nothing ends the
 * loop, and its decor view is drawn into a PNG.
 */
package com.obvimex.princesses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (not part of the suite): mvn -B -q test -Dtest=StartApp
 * It builds the LAUNCHER activity, runs the main looper, builds each activity the app starts
 * until it rests, prints the screen reached and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = null;
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            intent = null;
            for (int i = 0; i < 40 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                // The real-time sleep gives background threads time to post work, which the next
                // idle step then runs.
                Thread.sleep(50);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        // setup has laid out the window, so the decor view has a size and the bitmap matches it.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, so under a Maven run the
        // file lands in the module's target folder.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + activity.getClass().getSimpleName() + " (target/start.png)");
    }
}
