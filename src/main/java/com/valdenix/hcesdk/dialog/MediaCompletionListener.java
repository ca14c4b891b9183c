/*
 * Starts the activity's videoView again each time the media player finishes, so playback repeats
 * after every completion.
 */
package com.valdenix.hcesdk.dialog;

import android.media.MediaPlayer;

import com.obrarel.ekyc110.ekyc.PassportNFCEkyc;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PassportNFCEkyc activity;

    public MediaCompletionListener(PassportNFCEkyc activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.videoView.start();
    }
}
