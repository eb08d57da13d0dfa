/*
 * Home screen activity: hides the action bar, opens the grid screen when the play button is
 * tapped, and releases the static sound pool when it is destroyed.
 */
package com.obvimex.princesses.activities;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import app.ViewIds;
import app.painting.SoundManager;

import com.obvimex.princesses.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {

    @Override
    public void onDestroy() {
        // SoundManager.soundPool is static, so it outlives this activity; it is released only if
        // it was created, and before super.onDestroy runs.
        SoundPool soundPool = SoundManager.soundPool;
        if (soundPool != null) soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();

        ImageButton play_button = (ImageButton) findView(ViewIds.play_button);
        (play_button).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this,
                                GridActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                }
        );
    }

    public HashMap viewCache;

    /**
     * Looks a view up once per id and returns the cached one afterwards; the map is created on
     * first use. A missing view is stored as null, so that id is searched again on every later
     * call.
     */
    public View findView(int ViewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(ViewId);
        if (view == null) {
            view = findViewById(ViewId);
            viewCache.put(ViewId, view);
        }
        return view;
    }
}
