/*
 * Session operations around video recording: starting and getting the recorder, receiving camera
 * frames, releasing it and sending named events with string extras.
 */
package com.alipay.zoloz.zface.group;

import com.alipay.zoloz.hardware.camera.FrameSource;
import com.alipay.zoloz.timeout.VideoRecorder;
import com.alipay.zoloz.toyger.algorithm.TGFrame;

import java.util.HashMap;

public interface VideoSessionControl {

    void startEmulator(boolean z);

    VideoRecorder getEmulator();

    void onFrameReceived(FrameSource frameSource, TGFrame frame);

    void release();

    void sendEvent(String str, HashMap<String, String> hashMap);
}
