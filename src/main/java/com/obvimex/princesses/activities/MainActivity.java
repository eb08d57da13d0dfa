package com.obvimex.princesses.activities;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import app.ViewIds;
import app.painting.SoundManager;

import com.obvimex.princesses.R;

import d.b.k.a;
import d.b.k.l;

import java.util.HashMap;

public final class MainActivity extends l {

    @Override
    public void onDestroy() {
        SoundPool soundPool = SoundManager.soundPool;
        if (soundPool != null) soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        a actionBar = l();
        if (actionBar != null) actionBar.d();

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
