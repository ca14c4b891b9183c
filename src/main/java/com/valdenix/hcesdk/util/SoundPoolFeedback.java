/*
 * A singleton whose pool, context and vibrator are public fields; until they are set, both methods
 * return without doing anything.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;

/** Plays short sounds and vibrates; MyApplication sets context, soundPool and vibrator. */
public class SoundPoolFeedback {
    private static final SoundPoolFeedback INSTANCE = new SoundPoolFeedback();

    public SoundPool soundPool;
    public Context context;
    public Vibrator vibrator;

    public static SoundPoolFeedback getInstance() {
        return INSTANCE;
    }

    /** Plays the raw sound resource once. */
    public void playSound(int rawId) {
        if (soundPool == null || context == null) return;
        // The load listener belongs to the pool, so each call replaces the previous one, and the
        // listener plays whichever sound finishes loading, once, at full volume.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int soundId, int status) {
                // Status 0 means the load succeeded; any other status plays nothing.
                if (status == 0) pool.play(soundId, 1f, 1f, 1, 0, 1f);
            }
        });
        // Every call loads the resource anew, and playback waits for the asynchronous load to
        // complete.
        soundPool.load(context, rawId, 1);
    }

    /** Vibrates for millis. */
    public void vibrate(long millis) {
        if (vibrator != null) vibrator.vibrate(millis);
    }
}
