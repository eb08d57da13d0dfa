package app.painting;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * An abstract base class to contain the minimum-required features for a media player class.
 */

public abstract class AbstractMusicPlayer {

    public MediaPlayer player;
    public boolean enabled = true;
    public boolean loaded = true;
    public Context context;

    public abstract int getResId();

    public abstract float getVolume();

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    // pauses the player only while it is not enabled
    public void pause() {
        // Only acts while disabled, so enabled must be false before calling; a null or idle player
        // is left alone.
        if (!enabled) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                }
            }
        }
    }
}
