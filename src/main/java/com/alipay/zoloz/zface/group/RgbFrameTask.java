/*
 * Posted by scheduleFrameCapture after its delay; it adds the preview RGB buffer as one recorder
 * frame and then releases one latch count.
 */
package com.alipay.zoloz.zface.group;

import com.alipay.zoloz.toyger.video.FrameData;
import com.alipay.zoloz.zface.capture.CaptureHelper;

class RgbFrameTask implements Runnable {

    public final FaceVideoSession session;

    public RgbFrameTask(FaceVideoSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.getRecorder().addFrame(new FrameData(session.getPreviewData().rgbData.array(), CaptureHelper.getRgbFrameType()));
        session.frameLatch.countDown();
    }

}
