/*
 * Plays back a recorded video whose path comes from the "videoPath" argument. The video is shown
 * on a horizontally mirrored texture view, with a mirrored first-frame thumbnail that stays
 * visible until playback starts. A VideoPlayer owns the MediaPlayer. togglePlay starts, pauses or
 * resumes it and hands it the icon and timer views, while onStop tears the MediaPlayer down and
 * resets the controls. The player's paused flag decides whether the next toggle resumes the
 * current player or builds a new one.
 */
package com.valdenix.hcesdk.authcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.widget.AutoFitTextureView;
import my.gov.norlenix.paybills.widget.Chronometer;

import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;

public class VideoFragment extends BaseFragment {

    public String videoPath;

    public AutoFitTextureView textureView;

    public VideoPlayer player;

    public Bitmap frame;

    public ImageView thumbnail;

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void initDate() {
        // A scale of -1 mirrors the video horizontally, matching the thumbnail that onResume
        // flips.
        textureView.setScaleX(-1);
        Bundle arguments = getArguments();
        if(arguments!=null){
            videoPath = arguments.getString("videoPath");
        }
        if (!TextUtils.isEmpty(videoPath)) {
            // Without a path no player is made, so onResume and onStop skip the player.
            player = new VideoPlayer(getActivity(), textureView, videoPath);
        }
    }

    @Override
    public void initView(View view) {
        textureView = view.findViewById(R.id.ekycVideoTextureView);
        thumbnail = view.findViewById(R.id.thumbnail);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(videoPath)) {
            Bitmap result = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            // The frame is flipped by the same postScale(-1, 1) so the thumbnail lines up with the
            // mirrored video. If no frame can be read, the thumbnail is left as it was.
            if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1, 1);
                    result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            frame = result;
            if (frame != null) {
                thumbnail.setVisibility(View.VISIBLE);
                thumbnail.setImageBitmap(frame);
            }

        }

        if (player == null) {
            return;
        }
        // With the surface ready, a MediaPlayer is built now. Otherwise the surface listener
        // builds it when the surface appears.
        if (player.textureView.isAvailable()) {
            player.preparePlayer();
        } else {
            player.textureView.setSurfaceTextureListener(player.surfaceListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player == null) {
            return;
        }
        synchronized (player) {
            try {
                if (player.mediaPlayer != null) {
                    // stop can throw IllegalStateException, so it is caught on its own to let
                    // reset and release still run.
                    try {
                        player.mediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    player.mediaPlayer.reset();
                    player.mediaPlayer.release();
                    player.mediaPlayer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Clearing paused makes the next togglePlay build a fresh player rather than
                // resume the old one.
                player.paused = false;
                if (player.timer != null) {
                    player.timer.setText("00:00:00");
                }
                if (player.playIcon != null) {
                    player.playIcon.setImageResource(R.drawable.ic_play);
                }
            }
        }
    }

    public void togglePlay(ImageView playIcon, Chronometer timer) {
        // Without a surface there is no player to start yet; the surface listener makes one.
        if (player.mediaPlayer == null && !player.textureView.isAvailable()) {
            return;
        }
        thumbnail.setVisibility(View.GONE);

        player.timer = timer;
        player.playIcon = playIcon;

        // A missing mediaPlayer counts as not playing.
        if (player.mediaPlayer == null || !player.mediaPlayer.isPlaying()) {
            // Not paused means a fresh start: the old player is released, a new one is built and
            // prepared synchronously, and then the prepared and completion listeners are attached.
            if (!player.paused) {
                if (player.mediaPlayer!=null) {
                    player.mediaPlayer.reset();
                    player.mediaPlayer.release();
                }
                try {
                    player.preparePlayer();
                    player.mediaPlayer.prepare();
                    player.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(player, playIcon));
                    player.mediaPlayer.setOnCompletionListener(new VideoCompletionListener(player, playIcon));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Resuming a paused player picks up the timer from the current position (for
                // example, 4,700 ms gives 4 seconds) before the task is posted again.
                player.mediaPlayer.start();
                player.elapsedSeconds = player.mediaPlayer.getCurrentPosition() / 1000;
                player.mediaPlayer.getCurrentPosition();
                player.handler.post(player.timerTask);
                playIcon.setImageResource(R.drawable.ic_ekyc_pause);
            }
        } else {
            // Pausing stops the timer task and sets paused, so the next toggle resumes instead of
            // rebuilding.
            player.mediaPlayer.pause();
            player.handler.removeCallbacks(player.timerTask);
            playIcon.setImageResource(R.drawable.ic_play);
            player.paused = true;
        }
    }

}
