/*
 * Waits off the caller's thread for the screen and RGB frames, then sends the blob.
 */
package com.alipay.zoloz.zface.group;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.concurrent.TimeUnit;

class LatchWaitTask implements Runnable {

    public final FaceVideoSession session;

    public LatchWaitTask(FaceVideoSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        try {
            // The result of await is ignored, so a timeout still leads to the send.
            session.frameLatch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            BioLog.e(FaceVideoSession.getTag(), e.getMessage());
        }
        session.handleFinished2();
    }
}
