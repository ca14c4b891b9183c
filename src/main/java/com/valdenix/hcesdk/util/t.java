package com.valdenix.hcesdk.util;

import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;

/** Plays short sounds and vibrates; MyApplication sets context (b), pool (a) and vibrator (c). */
public class t {
    private static final t INSTANCE = new t();

    public SoundPool a;
    public Context b;
    public Vibrator c;

    public static t a() {
        return INSTANCE;
    }

    /** Plays the raw sound resource once. */
    public void b(int rawId) {
        if (a == null || b == null) return;
        a.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int soundId, int status) {
                if (status == 0) pool.play(soundId, 1f, 1f, 1, 0, 1f);
            }
        });
        a.load(b, rawId, 1);
    }

    /** Vibrates for millis. */
    public void c(long millis) {
        if (c != null) c.vibrate(millis);
    }
}
