// Stand-in for ML Kit face detection (com.google.mlkit.vision.face): hands out detector clients.
package com.google.mlkit.vision.face;

public class FaceDetection {
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
