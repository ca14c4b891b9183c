/*
 * Passes recorder callbacks to the session: a finished recording triggers handleFinished2, and
 * each info string becomes a "VideoInfo" event under "message". The start callback is ignored.
 */
package com.alipay.zoloz.zface.group;

import android.net.Uri;

import com.alipay.zoloz.toyger.video.FrameEventListener;

import java.util.HashMap;

class VideoEventListener implements FrameEventListener {

    public final FaceVideoSession session;

    public VideoEventListener(FaceVideoSession session) {
        this.session = session;
    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onRecordFinished(Uri saveUri) {
        session.handleFinished2();
    }

    @Override
    public void onRecordInfo(String videoInfo) {
        HashMap<String, String> info = new HashMap<>();
        info.put("message", videoInfo);
        session.sendEvent("VideoInfo", info);
    }
}
