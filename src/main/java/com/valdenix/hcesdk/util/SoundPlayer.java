/*
 * A singleton that creates a MediaPlayer per call from MyApplication's context.
 */
package com.valdenix.hcesdk.util;

import android.media.MediaPlayer;

import my.gov.norlenix.paybills.MyApplication;

/**
 * Plays a short sound from res/raw once.
 */
public class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void play(int rawRes) {
        // create returns null when the resource cannot be played, and nothing happens then.
        MediaPlayer player = MediaPlayer.create(MyApplication.getInstance(), rawRes);
        if (player != null) {
            // Each player releases itself when its sound ends, so overlapping calls play at the
            // same time.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
