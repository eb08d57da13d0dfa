/*
 * Splash screen activity that plays an eight-frame animation from asset images and then opens the
 * grid screen. One Runnable on a Handler created in onCreate reposts itself every 300 ms, showing
 * frame count.element in the splash view; after frame 8 it opens the grid 500 ms later and
 * finishes itself. onDestroy clears that Handler's queue, so the field must stay the same Handler
 * the Runnable posts to.
 */
package com.obvimex.princesses.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.ViewIds;

import com.obvimex.princesses.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();

        final Intent intent = new Intent(this, GridActivity.class);
        // Ref.IntRef gives the anonymous Runnable a mutable counter, because a captured local must
        // be final; it starts at 1 to match the first frame's file name.
        final Ref.IntRef count = new Ref.IntRef();
        count.element = 1;

        mainHandler = new Handler();

        // Shows splash frames 1..8, then opens the grid screen.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int i = count.element;
                if (1 <= i && 8 >= i) {
                    try {
                        // Frame n is read from pic/splash/n.png, so count 3 loads
                        // pic/splash/3.png. If a frame can't be read, the IOException is ignored
                        // and that frame is skipped without changing the timing.
                        InputStream open = SplashActivity.this.getAssets().open("pic/splash/" + count.element + ".png");
                        Intrinsics.checkNotNullExpressionValue(open, "assets.open(\"pic/splash/$count.png\")");
                        Drawable createFromStream = Drawable.createFromStream(open, null);
                        ((ImageView) SplashActivity.this.findView(ViewIds.splash_animation)).setImageDrawable(createFromStream);
                        open.close();
                    } catch (IOException ignored) {
                    }
                    // The counter advances even when a frame fails, so it always reaches 9 after
                    // eight 300 ms steps.
                    count.element++;
                    mainHandler.postDelayed(this, 300);
                    return;
                }
                // At count 9 the Runnable stops reposting itself; the last frame stays on screen
                // for 500 ms, then the grid opens and finish removes the splash from the back
                // stack.
                if (count.element > 8) {
                    mainHandler.postDelayed(new Runnable() {
                        public final void run() {
                            SplashActivity.this.startActivity(intent);
                            SplashActivity.this.finish();
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Frames and the grid's start still pending are dropped when the splash closes early.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private Handler mainHandler;

    public HashMap viewCache;

    public View findView(int ViewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(ViewId);
        if (view == null) {
            view = this.findViewById(ViewId);
            viewCache.put(ViewId, view);
        }
        return view;
    }
}
