/*
 * Rear-camera screen for a passport page; the Capture button calls takeImage directly. Each
 * picture goes to ForwardingCallback, built with this screen, as a bitmap. UploadPassport, which
 * PassportUploadTask calls on the UI thread, sends it as the front side through sendAndFinish. The
 * screen then ends with the server's JSON or an error JSON. passportInfo keeps the last bitmap
 * handed to the upload task.
 */
package com.obrarel.ekyc110.ocr;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.obrarel.ekyc110.root.CameraBaseActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.valdenix.hcesdk.callback.ForwardingCallback;
import com.valdenix.hcesdk.image.SdkUtils;

/**
 * Photographs the data page of a passport with the rear camera and sends it to the eKYC server
 * for reading; the server's answer is this screen's result. Extras: EXPORT_FACE, ID_TYPE.
 */
public class PassportOcr extends CameraBaseActivity {
    public boolean isExportFace;
    public String idType;
    /**
     * Created with the screen, so it is never null; the front image is set by PassportUploadTask
     * before the upload starts.
     */
    public PassportInfo passportInfo = new PassportInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isExportFace = getIntent().getBooleanExtra("EXPORT_FACE", false);
        idType = getIntent().getStringExtra("ID_TYPE");
        cameraView = new CameraView(this);
        cameraView.setLifecycleOwner(this);
        cameraView.setFacing(Facing.BACK);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // The decoded bitmap goes to ForwardingCallback with this screen, not to an inline
                // callback.
                result.toBitmap(new ForwardingCallback(PassportOcr.this));
            }
        });
        // takeImage does nothing while cameraView is null; here it is always set before this
        // point.
        showCamera(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeImage();
            }
        });
    }

    public void UploadPassport(Bitmap frontImage) {
        // Passes the EXPORT_FACE and ID_TYPE values read in onCreate along with the image.
        sendAndFinish("Reading passport...", () -> SdkUtils.currentImage.createSingleSideDocumentRequest(frontImage, "front", isExportFace, idType, getSdkExtraInfo()));
    }

    /**
     * Static nested holder, so it keeps no reference to the screen, only the bitmap.
     */
    public static class PassportInfo {
        private Bitmap frontImage;

        public Bitmap getFrontImage() {
            return frontImage;
        }

        public void setFrontImage(Bitmap frontImage) {
            this.frontImage = frontImage;
        }
    }
}
