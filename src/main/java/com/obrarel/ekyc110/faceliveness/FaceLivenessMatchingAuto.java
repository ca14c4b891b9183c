/*
 * Records a short face video with CameraView while ML Kit face detection checks each face's
 * placement, head pose and, when the intent enables it, an active liveness gesture. onCreate reads
 * the intent extras and runs the setup methods once the camera and audio permissions are held. If
 * they are not held it requests them, and the same setup runs from onRequestPermissionsResult.
 * evaluateFaces turns a detection result into a placement state and keeps faceStableCount and
 * activeLivenessDone up to date. When the three-second timer ends, it uses faceStableCount to
 * decide whether stopping the recording should be requested, and onVideoTaken then either keeps
 * the video or calls reset. The flags and counters are plain fields shared by the UI thread,
 * camera callbacks and the worker thread started in onVideoTaken.
 */
package com.obrarel.ekyc110.faceliveness;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.liveness.ActivityActionRunnable;
import com.valdenix.hcesdk.liveness.ArgActionRunnable;
import com.valdenix.hcesdk.liveness.AutoRecordHideTask;
import com.valdenix.hcesdk.liveness.InstructionActionRunnable;
import com.valdenix.hcesdk.liveness.MatchingAutoFrameListener;
import com.valdenix.hcesdk.liveness.PaymentUpdateTask;
import com.otaliastudios.cameraview.CameraListener;
import com.valdenix.hcesdk.image.BitmapConverter;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.image.VideoWriter;
import com.otaliastudios.cameraview.controls.Mode;
import com.valdenix.hcesdk.capture.CapturedFrame;
import com.valdenix.hcesdk.u6.DebugLivenessRunnable;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.root.EkycBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that records a face video while ML Kit face detection checks the
 * face position, the head pose and, optionally, active liveness.
 */
public class FaceLivenessMatchingAuto extends EkycBaseActivity {

    /** whether to export the captured face images */
    public boolean isExportFace;
    /** camera facing passed to the camera view, "FRONT" by default */
    public String cameraFacing = "FRONT";
    /** enable Active Liveness feature */
    public boolean activateActiveLiveness;

    // ML Kit variables

    // passed to the face detector options
    public int classificationMode = 1;

    // views

    public Button btnCapture;
    /**
     * The views stay null until setupCamera and setupView run, which happens only once permissions
     * are held; for this reason the lifecycle methods check mCameraView for null.
     */
    public CameraView mCameraView;
    public ImageView ivIdScanOverlay;
    public ImageView cameraOverlay;
    public TextView tvInstruction;
    public TextView tvCountDown;
    public RelativeLayout rlRecord;

    // variables

    public boolean mDebug = false; // debug draw, default false
    /**
     * takeVideo sets mRecordingVideo so a second call does not start another recording; reset
     * clears both flags.
     */
    public Boolean mProcessingImage = false;
    public Boolean mRecordingVideo = false;

    /**
     * cancelCapture clears faceList; extractImageFrame copies three consecutive entries from its
     * middle into middleFrameBitmapList.
     */
    public List<Bitmap> faceList = new ArrayList<>();
    public List<Bitmap> middleFrameBitmapList = new ArrayList<>();

    public final int maxCount = 3;
    public int count = 3;
    public final int maxBuffer = 3;
    public int countBuffer = 3;
    public boolean timerExpired;
    public Boolean mFinishCount = false;
    public CountDownTimer myCountDown;
    public long curr = System.nanoTime();
    public BitmapConverter faceBuffer = new BitmapConverter();

    public final Paint RED_PAINT = new Paint();
    public final Paint BLUE_PAINT = new Paint();
    public final Paint GREEN_PAINT = new Paint();
    public final Paint YELLOW_PAINT = new Paint();

    public float mRatio = -1f;
    /**
     * These are the divisors in scaleX and scaleY, so they must hold the camera frame size before
     * any scaling; while they are 0, the float division gives infinity or NaN.
     */
    public int frameWidth = 0;
    public int frameHeight = 0;
    /**
     * evaluateFaces sets these to the long and short side of the camera view, so the view is
     * always treated as portrait.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    public float xScale = 1.0f;
    public float yScale = 1.0f;

    /**
     * onCreate and onRequestPermissionsResult both check these two permissions, and the request
     * code 10 links the request to the case that handles its answer.
     */
    public final String[] permissions4 = new String[]{
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA};
    public VideoWriter frameProcessor = new VideoWriter();

    public boolean flagUnused = false;
    public int frameLimit = 60;
    public boolean faceCentered;
    /**
     * Counts frames with a centred pose and a state-2 placement once liveness is done. Any bad
     * pose, any other placement, an accepted video or a reset sets it back to 0.
     */
    public int faceStableCount = 0;
    /**
     * The values are 1 centred, 2 look up, 3 look down, 4 left turn, 5 right turn.
     */
    public int faceStatus = 1;
    /**
     * Active liveness passes on a frame whose smiling probability is above 0.3 while both eye-open
     * probabilities are below 0.4, that is, a smile with both eyes closed.
     */
    public final Float eyeClosedThreshold = 0.4f;
    public final Float smilingThreshold = 0.3f;
    public boolean activeLivenessDone = false;
    public boolean countingDown = false;
    /**
     * Set only by the timer's onFinish; onVideoTaken keeps the video only when this is true and
     * otherwise discards it through reset.
     */
    public boolean stopRecordingRequested = false;
    public boolean enabled = true;
    public String livenessResult;

    /** face detector from ML Kit */
    public com.google.mlkit.vision.face.FaceDetector faceDetector;

    public List<CapturedFrame> pendingFrames = new ArrayList<>();
    public String matchingResult;
    public String videoMatchingResult;
    /**
     * Holds the accepted recording; mFinishRecord then stops takeVideo from starting another one.
     */
    public VideoResult mVideoResult;
    public Boolean mFinishRecord = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ws_face_liveness_mlkit_layout);
        mView = findViewById(R.id.ws_face_liveness_display_layout_content);

        // finishWithError does not return from onCreate, so the rest of onCreate still runs after
        // this call.
        if (!SdkUtils.currentImage.isSessionValid()) {
            finishWithError("Invalid session");
        }

        Intent intent = getIntent();
        isExportFace = intent.getBooleanExtra("EXPORT_FACE", false);
        // getStringExtra gives null when the extra is absent, which replaces the "FRONT" default,
        // and decideCameraFacing then receives null.
        cameraFacing = intent.getStringExtra("CAMERA_FACING");

        activateActiveLiveness = getIntent().getBooleanExtra("ACTIVATE_ACTIVE_LIVENESS", false);

        // With the feature off, liveness counts as passed from the start, so faceStableCount can
        // grow on the first centred frame.
        activeLivenessDone = !activateActiveLiveness;

        if (SdkUtils.hasPermissions(mContext, permissions4)) {
            setupCamera();
            setupView();
            setupTimer();
            setupPaints();
        } else {
            // The answer arrives in onRequestPermissionsResult under case 10, which runs the same
            // four setup calls.
            androidx.core.app.ActivityCompat.requestPermissions(this, permissions4, 10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraView != null) {
            mCameraView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCameraView != null) {
            mCameraView.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 10: {
                try {
                    // Both permissions are checked again instead of reading grantResults, so a
                    // partial grant counts as a refusal.
                    if (SdkUtils.hasPermissions(mContext, permissions4)) {
                        setupCamera();
                        setupView();
                        setupTimer();
                        setupPaints();
                    } else {
                        finishWithError("Missing Camera & Record Audio Permissions");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    finishWithError("Failed getting permissions, please try again");
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mCameraView != null) {
            mCameraView.open();
        }
    }

    /**
     * Returns to the state before recording but leaves activeLivenessDone as it is, so a liveness
     * gesture already passed stays passed for the next attempt.
     */
    public void reset() {
        mProcessingImage = false;
        mRecordingVideo = false;
        mFinishRecord = false;
        faceStableCount = 0;
        pendingFrames.clear();
        runOnUiThread(new InstructionActionRunnable(this, 0));
    }

    public void setupCamera() {
        mCameraView = findViewById(R.id.camera);
        mCameraView.setLifecycleOwner(this);
        mCameraView.setFacing(decideCameraFacing(cameraFacing));
        // Recording uses takeVideoSnapshot, which CameraView records from the preview, so the
        // camera can stay in picture mode.
        mCameraView.setMode(Mode.PICTURE);
        mCameraView.addFrameProcessor(new MatchingAutoFrameListener(this));
        mCameraView.addCameraListener(
            new CameraListener() {

                @Override
                public void onPictureTaken(@NonNull final com.otaliastudios.cameraview.PictureResult frame) {
                }

                @Override
                public void onVideoRecordingStart() {
                    runOnUiThread(new PaymentUpdateTask(FaceLivenessMatchingAuto.this, 0));
                }

                @Override
                public void onVideoTaken(@NonNull VideoResult result) {
                    // When liveness passes, evaluateFaces stops the recording without setting this
                    // flag, so that video is discarded through reset. A later recording is kept
                    // only once the timer has set the flag.
                    if (stopRecordingRequested) {
                        // Removing the frame processors stops all further face evaluation once a
                        // video has been accepted.
                        mCameraView.clearFrameProcessors();
                        faceStableCount = 0;
                        mVideoResult = result;
                        mFinishRecord = true;
                        runOnUiThread(new ActivityActionRunnable(FaceLivenessMatchingAuto.this, 0));
                        // The result is handed to ArgActionRunnable on a new thread, so its work
                        // runs off the UI thread.
                        new Thread(new ArgActionRunnable(FaceLivenessMatchingAuto.this, result, 0)).start();
                    } else {
                        reset();
                    }

                }

                @Override
                public void onCameraError(@NonNull com.otaliastudios.cameraview.CameraException error) {
                    // On a camera error the timer is cancelled, any recording is stopped and the
                    // state is reset, so the flow can start over.
                    runOnUiThread(new AutoRecordHideTask(FaceLivenessMatchingAuto.this));
                    cancelCapture();
                    stopVideo();
                    reset();
                }
            });

        // The classification setting, passed as classificationMode, must be on for ML Kit to fill
        // the smiling and eye-open probabilities that evaluateFaces reads.
        FaceDetectorOptions options =
            new FaceDetectorOptions(1, 1, 2, classificationMode, false, 0.1f, null);
        faceDetector = com.google.mlkit.vision.face.FaceDetection.getClient(options);
    }

    public void setupView() {
        tvInstruction = findViewById(R.id.tvCaption);
        tvCountDown = findViewById(R.id.tvCountDown);
        btnCapture = findViewById(R.id.btnCapture);
        rlRecord = findViewById(R.id.rlRecord);
        ivIdScanOverlay = findViewById(R.id.ivIdScanOverlay);
        cameraOverlay = findViewById(R.id.cameraOverlay);

        tvInstruction.setText(R.string.instruction_liveness_mlkit_ready);
        // The capture button stays hidden because recording is started and stopped by face
        // evaluation and the timer.
        btnCapture.setVisibility(View.GONE);
    }

    public void setupPaints() {
        RED_PAINT.setAntiAlias(true);
        RED_PAINT.setColor(android.graphics.Color.RED);
        RED_PAINT.setStyle(Paint.Style.STROKE);
        RED_PAINT.setStrokeWidth(2.0f);

        BLUE_PAINT.setAntiAlias(true);
        BLUE_PAINT.setColor(android.graphics.Color.BLUE);
        BLUE_PAINT.setStyle(Paint.Style.STROKE);
        BLUE_PAINT.setStrokeWidth(2.0f);

        GREEN_PAINT.setAntiAlias(true);
        GREEN_PAINT.setColor(android.graphics.Color.GREEN);
        GREEN_PAINT.setStyle(Paint.Style.STROKE);
        GREEN_PAINT.setStrokeWidth(2.0f);

        YELLOW_PAINT.setAntiAlias(true);
        YELLOW_PAINT.setColor(android.graphics.Color.YELLOW);
        YELLOW_PAINT.setStyle(Paint.Style.STROKE);
        YELLOW_PAINT.setStrokeWidth(4.0f);
    }

    public void setupTimer() {
        // Runs for 3000 ms with 1000 ms ticks; onTick does nothing, so only onFinish acts.
        myCountDown =
            new CountDownTimer(3000L, 1000L) {

                @Override
                public void onFinish() {
                    if (!timerExpired) {
                        // If no stable frame is counted when the timer ends, counting down is
                        // cleared and recording goes on; any positive count requests the stop.
                        if (faceStableCount == 0) {
                            countingDown = false;
                        } else if (faceStableCount > 0) {
                            stopRecordingRequested = true;
                            stopVideo();
                        }
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }

            };
    }

    /**
     * Mirrors horizontally after scaling. With viewWidth 1080 and frameWidth 480, x 120 scales by
     * 2.25 to 270 and becomes 1080 - 270 = 810.
     */
    public float translateX(float x) {
        float scaledX = scaleX(x);
        return viewWidth - scaledX;
    }

    public float translateY(float y) {
        return scaleY(y);
    }

    /**
     * Recomputes xScale on every call, so the field always holds the ratio used last.
     */
    public float scaleX(float horizontal) {
        xScale = (float) viewWidth / frameWidth;
        return horizontal * xScale;
    }

    public float scaleY(float vertical) {
        yScale = (float) viewHeight / frameHeight;
        return vertical * yScale;
    }

    /**
     * Picks the largest detected face, updates the head pose and active liveness
     * state and returns where the face lies: 1 no face, 2 inside the frame and the
     * target area, 3 outside both, 4 too big, 5 too small, 6 not placed on the
     * target area.
     */
    public final int evaluateFaces(List<Face> faces, InputImage image) {
        // An empty face list returns state 1 without changing the pose fields or faceStableCount.
        if (faces.size() > 0) {

            // Get the dimensions of the View
            int targetHeight = Math.max(mCameraView.getHeight(), mCameraView.getWidth());
            int targetWidth = Math.min(mCameraView.getHeight(), mCameraView.getWidth());

            viewHeight = targetHeight;
            viewWidth = targetWidth;

            // big face
            int upper = targetHeight * 2/16;
            int lower = targetHeight * 15/16;
            int left = 50;
            int right = targetWidth - 50;
            Rect frameRect = new Rect(left, upper, right, lower);
            // small face
            if (((float) viewHeight / viewWidth) < 2.0f) {
                upper = targetHeight * 6/16;
                lower = targetHeight * 11/16;
            } else {
                upper = targetHeight * 7/16;
                lower = targetHeight * 10/16;
            }
            left = targetWidth * 4/16;
            right = targetWidth * 12/16;
            Rect targetRect = new Rect(left, upper, right, lower);

            Face candidate = null;

            // Looking for the most dominant face to display for user's feedback.
            for (Face face : faces) {
                if (candidate == null) {
                    candidate = face;
                }

                if (face.getBoundingBox().width() > candidate.getBoundingBox().width()) {
                    candidate = face;
                }
            }

            // The pose counts as centred when the X angle is strictly between -10 and 20, and the
            // Y angle lies within ±12.5 and the Z angle within ±7.5, bounds included.
            if (candidate.getHeadEulerAngleX() > -10.0f && candidate.getHeadEulerAngleX() < 20.0f && (candidate.getHeadEulerAngleY() >= -12.5) && (candidate.getHeadEulerAngleY() <= 12.5) && (candidate.getHeadEulerAngleZ() >= -7.5) && (candidate.getHeadEulerAngleZ() <= 7.5)) {
                faceCentered = true;
                faceStatus = 1; // centered

                // The gesture is checked only until it first passes. stopVideo then ends the
                // current recording, which onVideoTaken discards because no stop was requested.
                if (!activeLivenessDone && candidate.getSmilingProbability() > smilingThreshold && candidate.getLeftEyeOpenProbability() < eyeClosedThreshold && candidate.getRightEyeOpenProbability() < eyeClosedThreshold) {
                    activeLivenessDone = true;
                    stopVideo();
                }

                if (activeLivenessDone) {
                    faceStableCount++;
                }
            } else {
                // When only the Z angle is out of range, none of these branches matches, so
                // faceStatus keeps its previous value.
                if (candidate.getHeadEulerAngleX() <= -10.0f) {
                    faceStatus = 3; // look down
                } else if (candidate.getHeadEulerAngleX() >= 20.0f) {
                    faceStatus = 2; // look up
                } else if (candidate.getHeadEulerAngleY() < -12.5) {
                    faceStatus = 4; // left turn
                } else if (candidate.getHeadEulerAngleY() > 12.5) {
                    faceStatus = 5; // right turn
                }

                faceStableCount = 0;
                faceCentered = false;
            }

            String.valueOf(faceStableCount);

            // The bitmap is allocated on every call, but it is drawn on and shown only when mDebug
            // is set.
            Bitmap croppedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas croppedCanvas = new Canvas(croppedBitmap);

            // The box centre is mirrored and scaled, and the half width and half height are
            // scaled, so faceRect is in view coordinates.
            float x = translateX(candidate.getBoundingBox().centerX());
            float y = translateY(candidate.getBoundingBox().centerY());
            float width = scaleX(candidate.getBoundingBox().width() / 2.0f);
            float height = scaleY(candidate.getBoundingBox().height() / 2.0f);
            Rect faceRect = new Rect((int) (x - width), (int) (y - height), (int) (x + width), (int) (y + height));

            // By the argument order, inFrame means frameRect encloses the face, and inCenter means
            // the face encloses targetRect.
            boolean inFrame = contains(faceRect, frameRect);
            boolean inCenter = contains(targetRect, faceRect);

            int frameWin = compareRectSize(faceRect, frameRect);
            int centerWin = compareRectSize(faceRect, targetRect);

            boolean mDebug = this.mDebug;
            int state;
            // Example with the target 270..810 x 1050..1500: a face of 200..880 x 1000..1700
            // inside frameRect gives state 2. A face of 400..700 x 1100..1400 does not enclose the
            // target, is smaller in both sides, and gives state 5.
            if (inFrame && inCenter) {
                state = 2;
            } else {
                if (!inFrame && !inCenter) {
                    state = 3;
                } else if (frameWin == 0 && centerWin == 2) {
                    state = 6;
                } else if (frameWin == 2 || frameWin == 1) {
                    state = 4;
                } else if (centerWin == 0 || centerWin == 1) {
                    state = 5;
                } else {
                    state = 1;
                }
                // Any placement other than state 2 restarts the stable count, even with a centred
                // pose.
                faceStableCount = 0;
            }

            if (mDebug) {
                // paint face rectangle overlay
                croppedCanvas.drawRect(faceRect, state == 2 ? GREEN_PAINT : BLUE_PAINT);
                croppedCanvas.drawRect(frameRect, RED_PAINT);
                croppedCanvas.drawRect(targetRect, RED_PAINT);

                mActivity.runOnUiThread(new DebugLivenessRunnable(this, croppedBitmap, 1));
            }

            return state;

        } else {
            return 1;
        }
    }

    /** Returns 0 if rect1 is not larger than rect2, 1 if larger in one dimension, 2 if in both. */
    public final int compareRectSize(Rect rect1, Rect rect2) {
        // oversize1 compares heights and oversize2 compares widths; only strictly larger sides
        // count.
        boolean oversize1 = (rect1.bottom - rect1.top) > (rect2.bottom - rect2.top);
        boolean oversize2 = (rect1.right - rect1.left) > (rect2.right - rect2.left);

        int result = 0;
        if (oversize1 || oversize2) {
            result = 1;
        }
        if (oversize1 && oversize2) {
            result = 2;
        }

        return result;
    }

    /**
     * Returns true when the second rectangle encloses the first, with shared edges allowed.
     */
    public final boolean contains(Rect key, Rect small) {
        return small.top <= key.top && small.left <= key.left
            && small.right >= key.right && small.bottom >= key.bottom;
    }

    public final void cancelCapture() {
        // Cancelling the timer stops its onFinish from firing, so no stop is requested for this
        // attempt.
        myCountDown.cancel();
        faceList.clear();
        countingDown = false;
    }

    public void takeVideo() {
        // The flags block a new recording while one is marked in progress or after one has been
        // accepted.
        if (!mRecordingVideo && !mFinishRecord) {
            mRecordingVideo = true;
            if (!mCameraView.isTakingVideo()) {
                // Each recording goes to the same file name in the app's external files directory.
                mCameraView.takeVideoSnapshot(new File(getExternalFilesDir(null), "video.mp4"));
            }
        }
    }

    public void stopVideo() {
        // The guard makes a stop without an active recording do nothing, so the timer, liveness
        // and error paths can all call this.
        if (mCameraView.isTakingVideo()) {
            mCameraView.stopVideo();
        }
    }

    public void extractImageFrame() {
        // The division runs on ints before ceil, so ceil has no effect. For 10 frames this gives
        // 4, and the loop reads indices 4, 5 and 6.
        int centralImage = (int) Math.ceil((float) (faceList.size() / 2)) - 1;

        int i = 0;

        while (i < 3) {
            try {
                // With fewer than 3 frames an index falls outside the list, so the read throws and
                // the activity finishes with an error.
                Bitmap bitmap = faceList.get(centralImage);
                // The list is only appended to, so calling this again adds three more bitmaps.
                middleFrameBitmapList.add(bitmap);
                i++;
                centralImage++;
            } catch (Exception ex) {
                finishWithError("Error on retrieving the middle three second image");
                // The break stops the loop after the first failed read, so finishWithError is
                // called only once.
                break;
            }
        }
    }

    public void finishUpload() {
        // The %s values are inserted without quotes, so each result must already be a JSON value;
        // a null field prints as the literal null.
        String body =
            String.format(
                "{\"matchingResult\": %s, \"livenessResult\": %s}",
                matchingResult, livenessResult);
        finishWithSuccess(body);
    }

    public void finishFaceVideoUpload() {
        // Here videoMatchingResult takes the livenessResult slot of the same JSON shape.
        String body =
            String.format(
                "{\"matchingResult\": %s, \"livenessResult\": %s}",
                matchingResult, videoMatchingResult);
        finishWithSuccess(body);
    }
}
