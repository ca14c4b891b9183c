/*
 * A singleton that plays a sound through SoundPlayer and vibrates through the Vibrator service
 * taken from MyApplication's context.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;
import android.os.Vibrator;

import my.gov.norlenix.paybills.MyApplication;

/**
 * The sound and vibration that answer a shake.
 */
public class ShakeFeedback {
    private static final ShakeFeedback INSTANCE = new ShakeFeedback();

    public static ShakeFeedback getInstance() {
        return INSTANCE;
    }

    public void playSound(int rawRes) {
        SoundPlayer.getInstance().play(rawRes);
    }

    public void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // A device without a vibrator service skips the vibration; vibrating needs the VIBRATE
        // permission.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
