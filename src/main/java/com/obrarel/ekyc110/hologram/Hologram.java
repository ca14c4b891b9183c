/*
 * Builds a rear-camera screen in video mode, with an instruction line at the top, a countdown text
 * in the centre, a Start button at the bottom and a Close button at the top end. The Start and
 * Close clicks go to listener objects built with this screen. When the camera delivers a finished
 * video, detecting is cleared, the countdown is hidden, and the file is sent through
 * sendAndFinish. That ends the screen with the server's JSON or an error JSON in ResultHolder.
 */
package com.obrarel.ekyc110.hologram;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obrarel.ekyc110.root.CameraBaseActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.listeners4.HologramClickListener;
import com.valdenix.hcesdk.listeners4.PopupClickListener2;

/**
 * Films the ID card for countdownSeconds while the user tilts it, so the server can check its
 * hologram; the server's answer is this screen's result.
 */
public class Hologram extends CameraBaseActivity {
    public static int defaultResult = 0;
    /**
     * In this file it only sets the countdown text's first value, read once in onCreate.
     */
    public int countdownSeconds = 5;
    /**
     * Cleared when a video arrives; nothing in this file sets it to true.
     */
    public boolean detecting;
    public TextView countdownText;
    public View instructionLayout;
    public View captureButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built here instead of through showCamera because the screen needs its own
        // overlays on top of the camera.
        cameraView = new CameraView(this);
        cameraView.setLifecycleOwner(this);
        cameraView.setFacing(Facing.BACK);
        // Video mode is needed for the camera to deliver onVideoTaken instead of pictures.
        cameraView.setMode(Mode.VIDEO);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                detecting = false;
                // The countdown is hidden again once the recording has ended.
                countdownText.setVisibility(View.GONE);
                uploadVideo(result);
            }
        });
        FrameLayout layout = new FrameLayout(this);
        layout.addView(cameraView);
        TextView instruction = new TextView(this);
        instruction.setText("Tilt your card slowly so the hologram shows");
        instructionLayout = instruction;
        layout.addView(instruction, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        countdownText = new TextView(this);
        countdownText.setText(String.valueOf(countdownSeconds));
        // Hidden at start; only the text is set here, from countdownSeconds.
        countdownText.setVisibility(View.GONE);
        layout.addView(countdownText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button capture = new Button(this);
        capture.setText("Start");
        capture.setOnClickListener(new HologramClickListener(this, 1));
        captureButton = capture;
        layout.addView(capture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new PopupClickListener2(this, 2));
        layout.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mView = layout;
        setContentView(layout);
    }

    private void uploadVideo(VideoResult result) {
        // The recorded file is sent unchanged, and the false flag is passed straight to
        // createVideoRequest.
        sendAndFinish("Checking...", () -> SdkUtils.currentImage.createVideoRequest(result.getFile(), false, getSdkExtraInfo()));
    }
}
