/*
 * Builds a camera screen whose facing comes from the CAMERA_FACING extra; the Capture button goes
 * through ActionClickListener. When a picture is taken, a progress dialog appears and the picture
 * is decoded to a bitmap for CallbackHandler. openFaceMatchDisplay then dismisses the dialog and
 * opens the preview for a result. onActivityResult passes RESULT_OK upward, turns a CANCELLED
 * status into a cancel, and leaves the camera open otherwise.
 */
package com.obrarel.ekyc110.facetrack;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.obrarel.ekyc110.root.CameraBaseActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.valdenix.hcesdk.listeners2.ActionClickListener;
import com.valdenix.hcesdk.listeners2.CallbackHandler;

/**
 * Takes a selfie (extra CAMERA_FACING, front by default) and hands it to FaceMatchDisplay, which
 * checks it with the server; that screen's result becomes this screen's result.
 */
public class FaceMatch extends CameraBaseActivity {
    public static int defaultResult = 0;
    /**
     * onActivityResult ignores results for any other request code.
     */
    private static final int REQUEST_DISPLAY = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraView = new CameraView(this);
        cameraView.setLifecycleOwner(this);
        // A missing extra gives null, which decideCameraFacing maps to the front camera.
        cameraView.setFacing(decideCameraFacing(getIntent().getStringExtra("CAMERA_FACING")));
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // The dialog stays up while the bitmap is decoded; openFaceMatchDisplay is the
                // step here that dismisses it.
                ShowProgressDialog("", "");
                // The decoded bitmap goes to CallbackHandler, built with this screen, not to an
                // inline callback.
                result.toBitmap(new CallbackHandler(FaceMatch.this));
            }
        });
        showCamera(new ActionClickListener(this, 0));
    }

    public void openFaceMatchDisplay() {
        DismissProgressDialog();
        startActivityForResult(new Intent(this, FaceMatchDisplay.class), REQUEST_DISPLAY);
    }

    /**
     * A checked selfie or an error ends this screen too; "retake" comes back here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_DISPLAY) {
            return;
        }
        // The answer is already in ResultHolder, left there by FaceMatchDisplay, so only RESULT_OK
        // needs passing on.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (data != null && "CANCELLED".equals(data.getStringExtra("STATUS"))) {
            finishWithCancel();
        }
    }
}
