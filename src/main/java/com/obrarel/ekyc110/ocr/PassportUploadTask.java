/*
 * Runnable that stores the bitmap in the passport screen's passportInfo and then posts
 * UploadPassport with that same bitmap to the UI thread. The upload therefore starts on the main
 * thread whichever thread runs the task.
 */
package com.obrarel.ekyc110.ocr;

import android.graphics.Bitmap;

import com.google.mlkit.vision.common.InputImage;

/**
 * Background step for a passport picture taken without Huawei services: the picture is kept and
 * sent to the eKYC server, which reads the page.
 */
public class PassportUploadTask implements Runnable {
    public final PassportOcr passportOcr;
    public final InputImage image;
    public final Bitmap bitmap;

    public PassportUploadTask(PassportOcr passportOcr, InputImage image, Bitmap bitmap) {
        this.passportOcr = passportOcr;
        this.image = image;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Stored before the upload is posted, so passportInfo already holds the image when
        // UploadPassport runs.
        passportOcr.passportInfo.setFrontImage(bitmap);
        passportOcr.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                passportOcr.UploadPassport(bitmap);
            }
        });
    }
}
