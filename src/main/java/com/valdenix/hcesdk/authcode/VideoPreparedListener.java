/*
 * Starts playback once the MediaPlayer is prepared and switches the icon to pause. It also stores
 * the duration in whole seconds and shows the starting time, then schedules timerTask one second
 * later.
 */
package com.valdenix.hcesdk.authcode;

import android.media.MediaPlayer;
import android.widget.ImageView;

import java.util.Locale;

import my.gov.norlenix.paybills.R;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayer player;
    public final ImageView playIcon;

    public VideoPreparedListener(VideoPlayer player, ImageView playIcon) {
        this.player = player;
        this.playIcon = playIcon;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.mediaPlayer.start();
        playIcon.setImageResource(R.drawable.ic_ekyc_pause);
        int duration = player.mediaPlayer != null ? player.mediaPlayer.getDuration() : 0;
        int duration1 = player.mediaPlayer != null ? player.mediaPlayer.getDuration() : 0;

        // Milliseconds are truncated (12,345 ms gives 12), and timerTask stops once elapsedSeconds
        // reaches this value.
        player.duration = duration / 1000;
        player.elapsedSeconds = player.mediaPlayer.getCurrentPosition() / 1000;
        String time = String.format(Locale.ENGLISH, "00:0%d:00", player.elapsedSeconds);
        // togglePlay sets player.timer before attaching this listener.
        player.timer.setText(time);
        player.handler.postDelayed(player.timerTask, 1000);
    }
}
