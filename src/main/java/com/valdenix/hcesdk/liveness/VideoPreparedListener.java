/*
 * Once the recorded video is ready to play, resizes the video view's height to match the video's
 * aspect ratio at the view's current width.
 */
package com.valdenix.hcesdk.liveness;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.otaliastudios.cameraview.VideoResult;
import com.obrarel.ekyc110.faceliveness.FaceLivenessDisplay;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final FaceLivenessDisplay display;
    public final VideoResult videoResult;

    public VideoPreparedListener(FaceLivenessDisplay display, VideoResult cameraVideoResult) {
        this.display = display;
        this.videoResult = cameraVideoResult;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        ViewGroup.LayoutParams layoutParams = display.videoView.getLayoutParams();
        float videoWidth = mp.getVideoWidth();
        float videoHeight = mp.getVideoHeight();
        float viewWidth = display.videoView.getWidth();
        // Height equals video height divided by video width, times view width; for example, a
        // 720×1280 video in a 1080-pixel-wide view gets height 1920. Float math keeps the ratio
        // from being truncated to 1.
        layoutParams.height = (int) (videoHeight / videoWidth * viewWidth);
        // The params are set again so the view lays itself out with the new height.
        display.videoView.setLayoutParams(layoutParams);
        if (videoResult.isSnapshot()) {
        }
    }
}
