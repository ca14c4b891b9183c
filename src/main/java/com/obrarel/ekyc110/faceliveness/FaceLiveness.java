package com.obrarel.ekyc110.faceliveness;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.obrarel.ekyc110.root.EkycBaseActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.valdenix.hcesdk.face4.FaceAnalyzer;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.liveness.CountdownTask;
import com.valdenix.hcesdk.liveness.FaceLivenessFrameListener;
import com.valdenix.hcesdk.liveness.LivenessResultCallback;

import java.io.File;
import java.util.List;

/**
 * Liveness check: the camera frames are analysed (FaceLivenessFrameListener); once the face is
 * centred and straight a short video is recorded, and stableFrames aligned frames end it. The video
 * is sent for the liveness check and the answer is this screen's result.
 * Extras: CAMERA_FACING, ACTIVATE_ACTIVE_LIVENESS (smile/blink instead of hold still), ENCRYPTION.
 */
public class FaceLiveness extends EkycBaseActivity {
    /** Answers of checkFaceAlignment*: no face, usable face, too close, too far. */
    public static final int NO_FACE = 1;
    public static final int FACE_OK = 2;
    public static final int TOO_CLOSE = 3;
    public static final int TOO_FAR = 4;
    /** faceStatus values: straight, then the way the user has to turn. */
    public static final int STRAIGHT = 1;
    public static final int TURN_LEFT = 2;
    public static final int TURN_RIGHT = 3;
    public static final int TURN_DOWN = 4;
    public static final int TURN_UP = 5;

    public CameraView cameraView;
    public TextView tvCaption;
    public TextView tvCountDown;
    public ImageView ivIdScanOverlay;
    public RelativeLayout rlRecord;
    public FaceDetector faceDetector;
    public FaceAnalyzer faceAnalyzer;
    public boolean analyzing;
    public boolean captured;
    public boolean takingVideo;
    public boolean faceAligned;
    public boolean countingEnabled;
    public boolean ifEncryption;
    public int imageWidth;
    public int imageHeight;
    public int faceStatus = STRAIGHT;
    public int stableFrames;
    public int stableFrameTarget = 10;
    public int maxCount = 3;
    public int count = maxCount;
    public long curr = System.nanoTime();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countingEnabled = !getIntent().getBooleanExtra("ACTIVATE_ACTIVE_LIVENESS", false);
        ifEncryption = getIntent().getBooleanExtra("ENCRYPTION", false);
        faceDetector = FaceDetection.getClient(new FaceDetectorOptions(1, 1, 2, 1, false, 0.1f, null));
        cameraView = new CameraView(this);
        cameraView.setLifecycleOwner(this);
        cameraView.setFacing(decideCameraFacing(getIntent().getStringExtra("CAMERA_FACING")));
        cameraView.setMode(Mode.VIDEO);
        cameraView.addFrameProcessor(new FaceLivenessFrameListener(this));
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // A recording stopped before enough aligned frames is dropped; a new one starts with
                // the next aligned frame.
                if (stableFrames >= stableFrameTarget) {
                    captured = true;
                    uploadVideo(result);
                }
            }
        });
        FrameLayout layout = new FrameLayout(this);
        layout.addView(cameraView);
        ivIdScanOverlay = new ImageView(this);
        layout.addView(ivIdScanOverlay);
        tvCaption = new TextView(this);
        layout.addView(tvCaption, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        rlRecord = new RelativeLayout(this);
        tvCountDown = new TextView(this);
        rlRecord.addView(tvCountDown);
        rlRecord.setVisibility(RelativeLayout.INVISIBLE);
        layout.addView(rlRecord, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mView = layout;
        setContentView(layout);
    }

    private void uploadVideo(VideoResult result) {
        ShowProgressDialog("", "");
        try {
            ApiRequest request = SdkUtils.currentImage.createFaceLivenessRequest(result.getFile(), getSdkExtraInfo());
            request.callback = new LivenessResultCallback(this, result);
            request.execute2();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    /**
     * Index of a camera rotation in degrees: 0, 90, 180, 270 give 0 to 3, anything else 0.
     */
    public int rotationToIndex(int rotation) {
        return rotation % 90 == 0 && rotation >= 0 && rotation < 360 ? rotation / 90 : 0;
    }

    public int checkFaceAlignmentMlkit(List<Face> faces, InputImage image) {
        if (faces == null || faces.isEmpty()) {
            return checkFace(null, 0, 0);
        }
        Face face = faces.get(0);
        return checkFace(face.getBoundingBox(), face.getHeadEulerAngleX(), face.getHeadEulerAngleY());
    }

    public int checkFaceAlignmentHms(List<com.valdenix.hcesdk.face4.Face> faces) {
        if (faces == null || faces.isEmpty()) {
            return checkFace(null, 0, 0);
        }
        com.valdenix.hcesdk.face4.Face face = faces.get(0);
        return checkFace(face.boundingBox, face.eulerX, face.eulerY);
    }

    /**
     * The face must fill 30 % to 75 % of the frame width; then faceStatus tells which way to turn,
     * and every straight frame counts towards stableFrameTarget.
     */
    private int checkFace(Rect box, float eulerX, float eulerY) {
        if (box == null) {
            faceAligned = false;
            stableFrames = 0;
            return NO_FACE;
        }
        float share = imageWidth > 0 ? box.width() / (float) imageWidth : 0.5f;
        if (share > 0.75f) {
            faceAligned = false;
            return TOO_CLOSE;
        }
        if (share < 0.3f) {
            faceAligned = false;
            return TOO_FAR;
        }
        if (eulerY > 12) {
            faceStatus = TURN_LEFT;
        } else if (eulerY < -12) {
            faceStatus = TURN_RIGHT;
        } else if (eulerX > 10) {
            faceStatus = TURN_DOWN;
        } else if (eulerX < -10) {
            faceStatus = TURN_UP;
        } else {
            faceStatus = STRAIGHT;
        }
        faceAligned = faceStatus == STRAIGHT;
        stableFrames = faceAligned ? stableFrames + 1 : 0;
        return FACE_OK;
    }

    public void takeHWVideo() {
        takingVideo = true;
        if (!cameraView.isTakingVideo()) {
            cameraView.takeVideoSnapshot(new File(getExternalFilesDir(null), "video.mp4"), maxCount * 1000);
        }
    }

    public void stopVideo() {
        if (cameraView.isTakingVideo()) {
            cameraView.stopVideo();
        }
    }

    /**
     * Switch tables of the frame listeners: resultIndexMap turns faceStatus into the prompt case
     * (1 left, 2 right, 3 down, 4 up), stateIndexMap turns a check answer into the caption case
     * (1, 2 ready, 3 away, 4 closer).
     */
    public static class FaceLivenessSwitchMap {
        public static final int[] resultIndexMap = {0, 1, 2, 3, 4};
        public static final int[] stateIndexMap = {1, 2, 3, 4};
    }

    /**
     * Counts down the seconds of the recording on tvCountDown.
     */
    public static class FaceCountDownTimer extends CountDownTimer {
        public final FaceLiveness liveness;

        public FaceCountDownTimer(FaceLiveness liveness) {
            super(liveness.maxCount * 1000L, 1000L);
            this.liveness = liveness;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            liveness.runOnUiThread(new CountdownTask(this, 0));
        }

        @Override
        public void onFinish() {
            liveness.count = liveness.maxCount;
        }
    }
}
