// Stand-in for ML Kit face detection (com.google.mlkit.vision.face): detector settings (modes: 1 = none/fast, 2 = all/accurate).
package com.google.mlkit.vision.face;

import java.util.concurrent.Executor;

public class FaceDetectorOptions {
    private final int landmarkMode;
    private final int contourMode;
    private final int classificationMode;
    private final int performanceMode;
    private final boolean trackingEnabled;
    private final float minFaceSize;
    private final Executor executor;

    /**
     * Settings are passed straight to this constructor; ML Kit builds them through
     * FaceDetectorOptions.Builder instead.
     */
    public FaceDetectorOptions(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
                               boolean trackingEnabled, float minFaceSize, Executor executor) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.trackingEnabled = trackingEnabled;
        this.minFaceSize = minFaceSize;
        this.executor = executor;
    }

    public int getLandmarkMode() {
        return landmarkMode;
    }

    public int getContourMode() {
        return contourMode;
    }

    public int getClassificationMode() {
        return classificationMode;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public float getMinFaceSize() {
        return minFaceSize;
    }

    public Executor getExecutor() {
        return executor;
    }
}
