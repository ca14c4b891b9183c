/*
 * Base for still-picture screens: a subclass creates cameraView and its listener, then calls
 * showCamera to put the view full size under a Capture button wired to the given click listener.
 * takeImage asks the view for a picture; the result reaches the subclass's onPictureTaken.
 */
package com.obrarel.ekyc110.root;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.otaliastudios.cameraview.CameraView;

/**
 * An eKYC screen that takes a still picture from its camera view; the picture arrives at the
 * camera listener the screen adds.
 */
public class CameraBaseActivity extends EkycBaseActivity {
    public CameraView cameraView;

    /** Shows cameraView, which the screen has set up, full size with a Capture button at the bottom. */
    public void showCamera(View.OnClickListener capture) {
        FrameLayout layout = new FrameLayout(this);
        layout.addView(cameraView);
        Button button = new Button(this);
        button.setText("Capture");
        button.setOnClickListener(capture);
        layout.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // mView is kept in sync with the content view, as the other screens do.
        mView = layout;
        setContentView(layout);
    }

    /**
     * Does nothing while cameraView is null; the picture arrives later and asynchronously at the
     * CameraListener.
     */
    public void takeImage() {
        if (cameraView != null) {
            cameraView.takePicture();
        }
    }
}
