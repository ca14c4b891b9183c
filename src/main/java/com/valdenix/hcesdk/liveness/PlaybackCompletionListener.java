/*
 * When the media player finishes playing the recorded video, shows the play button on the liveness
 * display screen again.
 */
package com.valdenix.hcesdk.liveness;

import android.media.MediaPlayer;
import android.view.View;

import com.obrarel.ekyc110.faceliveness.FaceLivenessDisplay;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final FaceLivenessDisplay display;

    public PlaybackCompletionListener(FaceLivenessDisplay display) {
        this.display = display;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        display.btnPlay.setVisibility(View.VISIBLE);
    }
}
