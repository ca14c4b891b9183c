/*
 * Completion callback for the preview PixelCopy: a successful copy is converted to YUV420 and
 * recorded as a "screen" frame.
 */
package com.alipay.zoloz.zface.group;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.alipay.zoloz.hardware.camera.selection.YuvConverter;
import com.alipay.zoloz.toyger.video.FrameData;

class ScreenCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final FaceVideoSession session;
    public final Bitmap bitmap;

    public ScreenCopyListener(FaceVideoSession session, Bitmap bitmap) {
        this.session = session;
        this.bitmap = bitmap;
    }

    @Override
    public void onPixelCopyFinished(int i) {
        if (i == PixelCopy.SUCCESS) {
            byte[] yuv420 = YuvConverter.toYuv420(bitmap.getWidth(), bitmap.getHeight(), bitmap);
            session.getRecorder().addFrame(new FrameData(yuv420, "screen", false));
        }
        // Counted down on failure too, so LatchWaitTask does not wait until its timeout.
        session.frameLatch.countDown();
    }
}
