package com.obrarel.ekyc110.root;

import com.otaliastudios.cameraview.CameraView;

/**
 * An eKYC screen that takes a still picture from its camera view; the picture arrives at the
 * camera listener the screen adds.
 */
public class CameraBaseActivity extends BaseActivity2 {
    public CameraView cameraView;

    public void takeImage() {
        if (cameraView != null) {
            cameraView.takePicture();
        }
    }
}
