/*
 * Builds a video playback screen in code: a player area with a play icon centred on top, which
 * fills the height the two buttons below leave free. The play icon, the video area and both
 * buttons pass their clicks to listener objects built with this activity. playVideo loads the clip
 * held in the static videoResult, attaches prepared and completion listeners, and starts playback.
 * The screen's own exit, BackAndRecapture, ends it with RESULT_CANCELED and no data.
 */
package com.obrarel.ekyc110.faceliveness;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.obrarel.ekyc110.root.EkycBaseActivity;
import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.listeners4.FaceCheckClickListener;
import com.valdenix.hcesdk.listeners4.FaceLivenessClickListener;
import com.valdenix.hcesdk.listeners4.PaymentClickListener;
import com.valdenix.hcesdk.listeners4.WindowClickListener;
import com.valdenix.hcesdk.liveness.PlaybackCompletionListener;
import com.valdenix.hcesdk.liveness.VideoPreparedListener;

/**
 * Plays back the liveness video just recorded (videoResult, set by the recording screen): the user
 * sends it for the liveness check or goes back to record again. The check's answer is this
 * screen's result.
 */
public class FaceLivenessDisplay extends EkycBaseActivity {
    /**
     * Static, so one value is shared by every instance of this screen and outlives each one;
     * playVideo treats null as nothing to play.
     */
    public static VideoResult videoResult;
    public VideoView videoView;
    public ImageView btnPlay;
    public String livenessResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout player = new FrameLayout(this);
        videoView = new VideoView(this);
        videoView.setOnClickListener(new PaymentClickListener(this, 1));
        player.addView(videoView);
        btnPlay = new ImageView(this);
        btnPlay.setImageResource(android.R.drawable.ic_media_play);
        btnPlay.setOnClickListener(new FaceLivenessClickListener(this, 1));
        player.addView(btnPlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A height of 0 with weight 1 gives the player all the vertical space the buttons leave
        // over.
        layout.addView(player, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button check = new Button(this);
        check.setText("Submit");
        check.setOnClickListener(new FaceCheckClickListener(this, 1));
        layout.addView(check);
        Button again = new Button(this);
        again.setText("Record again");
        again.setOnClickListener(new WindowClickListener(this, 1));
        layout.addView(again);
        mView = layout;
        setContentView(layout);
    }

    /**
     * Does nothing while videoResult is null, so playback is never set up without a file.
     */
    public void playVideo() {
        if (videoResult == null) {
            return;
        }
        // The recorded clip is handed to VideoView as an absolute file path.
        videoView.setVideoPath(videoResult.getFile().getAbsolutePath());
        // Both listeners are attached after the path is set and before start, so they receive this
        // clip's prepared and completion events; the prepared listener also gets videoResult.
        videoView.setOnPreparedListener(new VideoPreparedListener(this, videoResult));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.start();
    }

    /**
     * Back to the recording screen without a result.
     */
    public void BackAndRecapture() {
        // No data intent is attached, so a caller that reads a STATUS extra finds none here.
        setResult(RESULT_CANCELED);
        finish();
    }
}
