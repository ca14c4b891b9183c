/*
 * Camera frame processor that converts each frame to a bitmap, runs the OCR screen's text
 * recognizer on it and lets a TextRecognitionListener react to the recognized text.
 */
package com.valdenix.hcesdk.ocr;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.obrarel.ekyc110.ocr.MyKadOcr;

import java.util.concurrent.ExecutionException;

public final class FrameAnalyzer implements FrameProcessor {
    public final MyKadOcr ocr;

    @Override
    public final void process(final Frame cameraFrame) {
        FirebaseVisionImage fromBitmap = FirebaseVisionImage.fromBitmap(this.ocr.convertFrameToBitmap(cameraFrame));
        TextRecognitionListener textRecognitionListener = new TextRecognitionListener(this.ocr, fromBitmap);
        try {
            // Tasks.await blocks this thread until recognition completes, so process does not
            // return early; Tasks.await throws if called on the main thread.
            Tasks.await(this.ocr.textRecognizer.processImage(fromBitmap).addOnSuccessListener(textRecognitionListener));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            this.ocr.finishWithError(e.getMessage());
        }
    }

    public FrameAnalyzer(final MyKadOcr myKadOcr) {
        this.ocr = myKadOcr;
    }
}
