/*
 * When playback ends, puts the play icon back and removes the pending timer task so the
 * elapsed-time display stops updating. togglePlay attaches one of these to each new player.
 */
package com.valdenix.hcesdk.authcode;

import android.media.MediaPlayer;
import android.widget.ImageView;

import my.gov.norlenix.paybills.R;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayer player;
    public final ImageView playIcon;

    public VideoCompletionListener(VideoPlayer player, ImageView playIcon) {
        this.player = player;
        this.playIcon = playIcon;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playIcon.setImageResource(R.drawable.ic_play);
        player.handler.removeCallbacks(player.timerTask);
    }
}
