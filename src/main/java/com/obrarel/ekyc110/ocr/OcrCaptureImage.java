/*
 * Photographs a document with the rear camera; the Capture button goes through ClickHandler.
 * EXPORT_FACE and ID_TYPE are read once in onCreate. Each picture is decoded to a bitmap. A failed
 * decode ends the screen with an error JSON. A good bitmap is sent as the front side through
 * sendAndFinish.
 */
package com.obrarel.ekyc110.ocr;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrarel.ekyc110.root.CameraBaseActivity;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.ocr.ClickHandler;

/**
 * Photographs the front of an ID document (extras EXPORT_FACE, ID_TYPE) and sends it to the eKYC
 * server for reading; the server's answer is this screen's result.
 */
public class OcrCaptureImage extends CameraBaseActivity {
    public boolean isExportFace;
    public String idType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent.
        isExportFace = getIntent().getBooleanExtra("EXPORT_FACE", false);
        // Null when the extra is absent; the value is passed on unchanged in the request.
        idType = getIntent().getStringExtra("ID_TYPE");
        cameraView = new CameraView(this);
        cameraView.setLifecycleOwner(this);
        cameraView.setFacing(Facing.BACK);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                result.toBitmap(new BitmapCallback() {
                    @Override
                    public void onBitmapReady(@Nullable Bitmap bitmap) {
                        // A null bitmap means decoding failed; the screen still ends with
                        // RESULT_OK, and the error JSON in ResultHolder marks the failure.
                        if (bitmap == null) {
                            finishWithError("Failed to take the picture");
                        } else {
                            upload(bitmap);
                        }
                    }
                });
            }
        });
        showCamera(new ClickHandler(this, 0));
    }

    private void upload(Bitmap image) {
        // The side is always "front"; this screen sends no back side.
        sendAndFinish("Reading document...", () -> SdkUtils.currentImage.createSingleSideDocumentRequest(image, "front", isExportFace, idType, getSdkExtraInfo()));
    }
}
