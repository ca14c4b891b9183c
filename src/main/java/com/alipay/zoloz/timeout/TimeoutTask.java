/*
 * Timeout action for a VideoRecorder. Under the recorder's lock it leaves a COMPLETED recording
 * alone and otherwise marks it AT_FAULT. It then calls onError("Timeout") followed by
 * onFinished(null) on each listener.
 */
package com.alipay.zoloz.timeout;

import android.net.Uri;

import com.alipay.zoloz.toyger.listener.FrameEventListener;

import java.util.List;

class TimeoutTask implements Runnable {

    public final VideoRecorder owner;

    public TimeoutTask(VideoRecorder videoRecorder) {
        this.owner = videoRecorder;
    }

    @Override
    public void run() {
        synchronized (VideoRecorder.getLock(this.owner)) {
            if (VideoRecorder.getState(this.owner) == VideoRecorder.RecordState.COMPLETED) {
                return;
            }
            VideoRecorder.setState(this.owner, VideoRecorder.RecordState.AT_FAULT);
        }
        // Listeners are notified after the lock is released, so the callbacks run without holding
        // it.
        if (VideoRecorder.getListeners(this.owner) != null) {
            for (FrameEventListener frameEventListener : (List<FrameEventListener>) VideoRecorder.getListeners(this.owner)) {
                frameEventListener.onError("Timeout");
                frameEventListener.onFinished((Uri) null);
            }
        }
    }
}
