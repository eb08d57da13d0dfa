/*
 * Plays looped background music through AbstractMusicPlayer in response to lifecycle pause and
 * resume events. One shared instance comes from getInstance or getInstanceWithResId, and the
 * static soundResId picks the raw resource a new MediaPlayer is made from. The loaded flag decides
 * on resume whether playback starts or pauses; toggleMute flips it, and saveState and restoreState
 * carry it through a Bundle under MUSIC.
 */
package com.obvimex.princesses.models;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import app.painting.AbstractMusicPlayer;

import com.obvimex.princesses.R;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class MusicManager extends AbstractMusicPlayer implements LifecycleObserver {
  public static MusicManager INSTANCE = null;
  public static int soundResId = R.raw.children;

  public MusicManager(Context context) {
    super.context = context;
  }

  /**
   * The first caller's context is kept, and contexts passed on later calls are ignored.
   */
  public static MusicManager getInstance(Context context) {
    if (INSTANCE == null) {
      INSTANCE = new MusicManager(context);
    }
    return INSTANCE;
  }

  public static MusicManager getInstanceWithResId(Context context, int resId) {
    if (INSTANCE == null) {
      INSTANCE = new MusicManager(context);
    }
    // Set on every call, even when the instance exists; an existing player keeps its old resource,
    // because getResId is read only when a player is created.
    soundResId = resId;
    return INSTANCE;
  }

  @Override
  public int getResId() {
    return soundResId;
  }

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void pause() {
    super.pause();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void initSoundOnOff() {
    if (context != null) {
      if (isLoaded()) {
        enabled = false;
        Context context = this.context;
        MediaPlayer player = this.player;
        if (player != null) {
          if (!player.isPlaying()) {
            this.player.start();
          }
        } else if (getResId() != 0) {
          this.player = MediaPlayer.create(context, getResId());
        }
        // Starts looped playback; a missing player only gets logged
        try {
          // Runs after either branch above; with no player and a resId of 0, this.player is still
          // null here, and the exception ends in the catch below.
          this.player.setVolume(getVolume(), getVolume());
          this.player.setLooping(true);
          this.player.start();
        } catch (Exception e) {
          Log.e("MusicCore", e.getMessage(), e);
        }
      } else if (!enabled) {
        pause();
      }
    }
  }


  @Override
  public float getVolume() {
    return 0.3f;
  }

  public synchronized void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null && savedInstanceState.containsKey("MUSIC") &&
        savedInstanceState.getBoolean("MUSIC") != isLoaded()) {
      resetSound();
    }

  }

  public synchronized void saveState(Bundle outState) {
    outState.putBoolean("MUSIC", isLoaded());
  }

  public void toggleMute() {
    // Flips loaded on each call; two calls restore the original value.
    loaded ^= true;
  }

  public void resetSound(){
    toggleMute();
    initSoundOnOff();
  }

}
