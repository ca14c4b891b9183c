/*
 * Runnable that packs two bitmaps and the OCR screen's settings (face export flag, ID type, extra
 * info) into a dual-image API request, attaches the given callback and executes it. Any exception
 * while building or executing the request is reported through the OCR screen's finishWithError.
 */
package com.valdenix.hcesdk.ocr;

import android.graphics.Bitmap;

import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.ocr.MyKadOcr;

public final class BitmapExtractTask implements Runnable {
    public final MyKadOcr ocr;
    public final Bitmap firstImage;
    public final Bitmap secondImage;
    public final ResultCallback callback;

    @Override
    public final void run() {
        // Fails fast with a NullPointerException if no OCR screen was given, before any request is
        // built.
        this.ocr.getClass();
        try {
            Bitmap bitmap = this.firstImage;
            Bitmap bitmap2 = this.secondImage;
            String str = "";
            ApiRequest request = SdkUtils.INSTANCE
                    .createDualImageRequest(bitmap, bitmap2, str, this.ocr.isExportFace, this.ocr.idType, this.ocr.getSdkExtraInfo());
            request.callback = this.callback;
            request.execute2();
        } catch (Exception e) {
            this.ocr.finishWithError(e.getMessage());
        }
    }

    public BitmapExtractTask(final MyKadOcr myKadOcr, final Bitmap bitmap, final Bitmap bitmap2, final String str, final ResultCallback resultCallback) {
        this.ocr = myKadOcr;
        this.firstImage = bitmap;
        this.secondImage = bitmap2;
        this.callback = resultCallback;
    }
}
