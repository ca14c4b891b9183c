/*
 * Shows the cached selfie over Confirm and Retake buttons, whose clicks go to listener objects
 * built with this screen. runFaceMatch sends the bitmap with device info through sendAndFinish, so
 * the screen ends with the server's JSON or an error JSON in ResultHolder. BackAndRecapture
 * returns RESULT_CANCELED with no data, which FaceMatch treats as staying on its camera.
 */
package com.obrarel.ekyc110.facetrack;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valdenix.hcesdk.click.DismissDialogListener;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.listeners2.ScreenClickListener;
import com.obrarel.ekyc110.root.EkycBaseActivity;

/**
 * Shows the selfie just taken (SdkUtils.cachedBitmap): confirming sends it to the eKYC server for
 * the face check and ends with the server's answer; retaking goes back to the camera.
 */
public class FaceMatchDisplay extends EkycBaseActivity {
    public static int defaultResult = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        // The bitmap is read once here; a later change to cachedBitmap does not update the
        // preview.
        preview.setImageBitmap(SdkUtils.cachedBitmap);
        preview.setAdjustViewBounds(true);
        // Height 0 with weight 1 lets the preview take the space above the two buttons.
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setText("Confirm");
        confirm.setOnClickListener(new DismissDialogListener(this, 1));
        layout.addView(confirm);
        Button retake = new Button(this);
        retake.setText("Retake");
        retake.setOnClickListener(new ScreenClickListener(this, 0));
        layout.addView(retake);
        mView = layout;
        setContentView(layout);
    }

    public void runFaceMatch() {
        // The request is built inside the Callable, so a failure while building it also ends the
        // screen through finishWithError, like a failed request.
        sendAndFinish("Checking...", () -> SdkUtils.currentImage.createFaceRequest(SdkUtils.cachedBitmap, getSdkExtraInfo()));
    }

    /**
     * Back to the camera without a result, so another selfie can be taken.
     */
    public void BackAndRecapture() {
        // With no data intent, FaceMatch sees no CANCELLED status and keeps its camera open
        // instead of finishing.
        setResult(RESULT_CANCELED);
        finish();
    }
}
