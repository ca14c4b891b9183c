/*
 * Restarts the activity's videoView each time the player reports completion, so playback loops
 * while this listener is set.
 */
package com.valdenix.hcesdk.passport;

import android.media.MediaPlayer;

import com.obrarel.ekyc110.nfc.PassportNFC;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PassportNFC activity;

    public VideoCompletionListener(PassportNFC passportNFC) {
        this.activity = passportNFC;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.videoView.start();
    }
}
