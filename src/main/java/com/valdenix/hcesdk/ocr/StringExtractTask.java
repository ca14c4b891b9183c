/*
 * Runnable that builds a single-image API request from one bitmap, a text value and the OCR
 * screen's face-export flag, ID type and extra info, then sets the given callback and executes it.
 */
package com.valdenix.hcesdk.ocr;

import android.graphics.Bitmap;

import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.ocr.MyKadOcr;

public final class StringExtractTask implements Runnable {
    public final MyKadOcr ocr;
    public final Bitmap bitmap;
    public final String text;
    public final ResultCallback callback;

    @Override
    public final void run() {
        this.ocr.getClass();
        try {
            ApiRequest request = SdkUtils.INSTANCE.createImageRequest(this.bitmap, this.text, this.ocr.isExportFace, this.ocr.idType, this.ocr.getSdkExtraInfo());
            request.callback = this.callback;
            request.execute2();
        } catch (Exception e) {
            // Any failure while building or sending the request ends the OCR screen through
            // finishWithError with the exception message.
            this.ocr.finishWithError(e.getMessage());
        }
    }

    public StringExtractTask(final MyKadOcr myKadOcr, final Bitmap bitmap, final String str, final ResultCallback resultCallback) {
        this.ocr = myKadOcr;
        this.bitmap = bitmap;
        this.text = str;
        this.callback = resultCallback;
    }
}
