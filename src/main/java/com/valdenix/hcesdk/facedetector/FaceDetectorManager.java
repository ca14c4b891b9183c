/*
 * Each method forwards to the one shared RemoteFaceDetector instance and returns its answer
 * unchanged, so this class keeps no state of its own.
 */
package com.valdenix.hcesdk.facedetector;

import android.content.Context;

import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.valdenix.hcesdk.face.RemoteFaceDetector;

/**
 * Prepares the remote HMS face detector: checks module availability, converts settings to the
 * remote's conventions and initialises the detector with them.
 */
public class FaceDetectorManager {

    public void initialize(Context context) {
        RemoteFaceDetector.Holder.INSTANCE.checkHmsAvailability(context);
    }

    public MLFaceAnalyzerSetting buildOptions(MLFaceAnalyzerSetting setting) {
        return RemoteFaceDetector.Holder.INSTANCE.transformSetting(setting);
    }

    public int loadDetector(Context context, FaceDetectorOptionsParcel options) {
        return RemoteFaceDetector.Holder.INSTANCE.initialize2(context, options);
    }

    /**
     * Holder builds the manager once, on Holder's first use, and the JVM runs that class
     * initialisation only once, even across threads.
     */
    public static final class Holder {
        public static final FaceDetectorManager INSTANCE = new FaceDetectorManager();
    }
}
