/*
 * Keeps a SoundPool and three sound ids in static fields visible to all code; INSTANCE holds no
 * state of its own.
 */
package app.painting;

import android.media.SoundPool;

public final class SoundManager {

    public static SoundPool soundPool;

    public static int tapSoundId;

    public static int fillSoundId;

    public static int doneSoundId;

    public static final SoundManager INSTANCE = new SoundManager();
}
