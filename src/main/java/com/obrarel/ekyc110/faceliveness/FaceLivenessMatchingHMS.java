/*
 * Runs a face liveness screen on CameraView: evaluateFacePosition takes a list of detected faces,
 * checks the largest one's head angles, and checks whether its box, mapped into view coordinates,
 * sits between a finder rectangle and a smaller center rectangle. With active liveness, a frontal
 * face that smiles above the probability threshold ends the check and stops the video snapshot.
 * The 3-second countdown stops the recording when frames were counted and marks it for processing.
 * onVideoTaken then removes the frame processors and hands the video to a background task, or
 * resets the state when the video was not marked. The camera, view, timer and paints are set up
 * together, and only when camera and audio permission are already held.
 */
package com.obrarel.ekyc110.faceliveness;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import androidx.annotation.Nullable;

import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.face3.FaceAnalyzerCreator;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.controls.Mode;
import com.valdenix.hcesdk.engine.AnalyzerEngine;
import com.valdenix.hcesdk.face4.Face;
import com.valdenix.hcesdk.face4.FaceAnalyzer;
import com.valdenix.hcesdk.capture.CapturedFrame;
import com.valdenix.hcesdk.image.BitmapConverter;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.image.VideoWriter;
import com.valdenix.hcesdk.liveness.ActivityRunnable;
import com.valdenix.hcesdk.liveness.DispatchRunnable;
import com.valdenix.hcesdk.liveness.DispatchRunnable2;
import com.valdenix.hcesdk.liveness.HmsFrameAnalyzer;
import com.valdenix.hcesdk.liveness.NfcActionTask;
import com.valdenix.hcesdk.liveness.OverlayUpdateTask;
import com.valdenix.hcesdk.liveness.UiUpdateRunnable2;
import com.valdenix.hcesdk.permission.PermissionHelper;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.root.EkycBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Face liveness check built on CameraView frames and the Huawei ML face analyzer.
 */
public class FaceLivenessMatchingHMS extends EkycBaseActivity {

    public static final boolean $assertionsOff;

    /**
     * When true, evaluateFacePosition draws the finder, center and face rectangles onto a bitmap
     * and posts it to the overlay.
     */
    public boolean mDebug = false;
    public CameraView mCameraView;
    public boolean mProcessingImage = false;
    public boolean mRecordingVideo = false;
    public boolean mFinishCount = false;
    public boolean mFinishRecord = false;

    public boolean isExportFace;
    /**
     * Replaced in onCreate by the CAMERA_FACING extra, which is null when the intent has no such
     * extra.
     */
    public String cameraFacing = "FRONT";

    /**
     * Countdown started while a face is being tracked
     */
    public CountDownTimer myCountDown;
    public final int maxCount = 3;
    public int count = maxCount;

    /**
     * Size of the frame window that extractImageFrameHms copies out of faceMlList.
     */
    public final int maxBuffer = 3;
    public int countBuffer = maxBuffer;
    public long curr = System.nanoTime();

    public TextView tvInstruction;
    public TextView tvCountDown;
    public RelativeLayout rlRecord;
    public ImageView ivIdScanOverlay;

    // Overlay paints
    public final Paint RED_PAINT = new Paint();
    public final Paint BLUE_PAINT = new Paint();
    public final Paint GREEN_PAINT = new Paint();
    public final Paint YELLOW_PAINT = new Paint();
    /**
     * Size of the source frames that face boxes are measured in; scaleX and scaleY divide by
     * these, so both must be above zero before a face is mapped, or the scale becomes infinite.
     */
    public int frameWidth = 0;
    public int frameHeight = 0;
    /**
     * Recomputed in each evaluateFacePosition call, with the longer camera view side as height and
     * the shorter as width, so the geometry always assumes portrait.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public float xScale = 1f;
    public float yScale = 1f;

    public Button btnCapture;
    public ImageView cameraOverlay;
    public VideoResult mVideoResult;

    public final String[] permissions5 = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    public String livenessResult;
    public String matchingResult;
    public String videoMatchingResult;

    /**
     * The countdown's onFinish stops the recording and cancels itself only once frameCount exceeds
     * this value and mFinishRecord is set.
     */
    public int maxRecordFrames = 60;
    public int frameCount = 0;

    public BitmapConverter frameHelper = new BitmapConverter();

    public FaceAnalyzer analyzer;
    public List<Bitmap> faceMlList = new ArrayList<>();

    /**
     * Set by evaluateFacePosition to 1 for a frontal face, 2 for eulerX at or below -10, 3 for
     * eulerX at or above 20, 4 for eulerY below -12.5, and 5 for eulerY above 12.5.
     */
    public int faceState = 1;
    /**
     * Unboxed for the comparison; a smiling probability must be strictly greater than 0.3 to
     * count.
     */
    public final Float probabilityThreshold = 0.3f;
    public boolean livenessDone = false;

    /**
     * Set by the countdown when frames were counted; onVideoTaken keeps and processes the
     * recording only when this is true, otherwise it resets.
     */
    public boolean shouldProcessVideo = false;
    public boolean activateActiveLiveness;
    public boolean timerRunning = false;
    /**
     * extractImageFrameHms appends to this list and never clears it, so repeated calls add more
     * frames.
     */
    public List<Bitmap> middleFrameBitmapList = new ArrayList<>();
    public boolean faceCentered;
    public boolean captureEnabled = true;

    public boolean analysisPaused = false;

    public List<CapturedFrame> detectedFaces = new ArrayList<>();

    public VideoWriter encoderHelper = new VideoWriter();

    /**
     * Copies maxBuffer consecutive frames from around the middle of faceMlList. The start index
     * uses integer halving of the size, so it equals size/2 - 1 before the ceil.
     */
    public void extractImageFrameHms() {
        final int leftBound = (int) Math.ceil((float) (faceMlList.size() / 2)) - 1;
        final int rightBound = leftBound + maxBuffer;
        for (int i = leftBound; i < rightBound; i++) {
            try {
                // A list of 7 reads indices 2, 3 and 4. For a list shorter than 3, an index falls
                // outside the list, which ends in the error path.
                middleFrameBitmapList.add(faceMlList.get(i));
            } catch (Exception e) {
                // The first failing index finishes the activity with an error and ends the loop;
                // frames added before it stay in middleFrameBitmapList.
                finishWithError("Error on retrieving the middle three second image");
                break;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ws_face_liveness_mlkit_layout);
        mView = findViewById(R.id.ws_face_liveness_display_layout_content);

        // finishWithError is called for an invalid session, but onCreate still goes on with the
        // rest of its steps.
        if ( !SdkUtils.currentImage.isSessionValid() ) {
            finishWithError("Invalid session");
        }

        final Intent intent = getIntent();
        isExportFace = intent.getBooleanExtra("EXPORT_FACE", false);
        cameraFacing = intent.getStringExtra("CAMERA_FACING");
        activateActiveLiveness = getIntent().getBooleanExtra("ACTIVATE_ACTIVE_LIVENESS", false);
        // Passive mode, where the extra is false, starts with livenessDone true, so
        // evaluateFacePosition never runs the smile check.
        livenessDone = !activateActiveLiveness;
        // 1 - Check permission
        if (SdkUtils.hasPermissions(mContext, permissions5)) {
            setupCamera();
            setupView();
            setupTimer();
            setupPaints();
        } else {
            // Permission request code 10; none of the setup steps run on this path, so mCameraView
            // and myCountDown stay null here.
            PermissionHelper.requestPermissions(this, permissions5, 10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mCameraView is null when setup was skipped for missing permissions, which is why
        // onDestroy, onPause and onResume each check it.
        if (mCameraView != null) mCameraView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCameraView != null) mCameraView.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCameraView != null) mCameraView.open();
    }

    /**
     * Returns the recording flags and frameCount to their starting values and drops detectedFaces
     * so a new capture can begin; the UI update is posted to the main thread.
     */
    public void reset() {
        mProcessingImage = false;
        mRecordingVideo = false;
        mFinishRecord = false;
        frameCount = 0;
        detectedFaces.clear();

        runOnUiThread(new UiUpdateRunnable2(this, 0));
    }

    static {
        $assertionsOff = false;
    }

    /**
     * Checks the largest detected face against the finder and center rectangles.
     * @return 1 when no face was found, 2 when the face is well placed, other values for the failed checks
     */
    public final int evaluateFacePosition(List cpdfs) {

        // Returns before any view sizes are read, so an empty list leaves viewWidth and viewHeight
        // unchanged.
        if (cpdfs.size() <= 0) {
            return 1; //re-capture
        }

        viewHeight = Math.max(mCameraView.getHeight(), mCameraView.getWidth());
        viewWidth = Math.min(mCameraView.getHeight(), mCameraView.getWidth());

        // Rect1 - the finder
        Rect aspectRatio = new Rect(50,
                viewHeight *2/16,
                viewWidth - 50,
                viewHeight *15/16); // containingRect
        int top,bottom;

        float ar = (float)viewHeight / viewWidth;
        // Taller screens get a smaller target face area
        if(ar < 2){
            top = 6;
            bottom = 11;
        }else{
            top = 7;
            bottom = 10;
        }
        // Rect 2 - the small face
        Rect center = new Rect(viewWidth *4/16,
                viewHeight *top/16,
                viewWidth *12/16,
                viewHeight *bottom/16);

        // A fresh view-sized bitmap is allocated on every call, but it is drawn on and posted only
        // when mDebug is true.
        Bitmap tempBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tempBitmap);

        // 1. Get largest face among detected
        Face compareObject = null;
        // Every element must be a Face, or the cast throws. The strict width comparison keeps the
        // earlier face when two widths are equal.
        for (Object o : cpdfs) {
            Face face = (Face) o;
            if (compareObject == null) {
                compareObject = face;
            } if (face.boundingBox.width() > compareObject.boundingBox.width()) {
                compareObject = face;
            }
        }

        // 2. The face must be turned roughly toward the camera
        if( compareObject.eulerX > -10 &&
                compareObject.eulerX < 20
                && compareObject.eulerY >= -12.5 &&
                compareObject.eulerY <= 12.5 &&
                compareObject.eulerZ >= -7.5 &&
                compareObject.eulerZ <= 7.5 ) {
            faceCentered = true;
            faceState = 1;
            // The smile check only runs while the head is inside the angle window, and it stops
            // the recording once; later frames find livenessDone already true.
            if (!livenessDone && compareObject.emotions.smilingProbability > probabilityThreshold) {
                livenessDone = true;
                stopVideo();
            }
        }
        else {
            faceCentered = false;
            // When only eulerZ is out of range, none of these branches match, so faceState keeps
            // its previous value while faceCentered still turns false.
            if (compareObject.eulerX <= -10) {
                faceState = 2;
            } else if (compareObject.eulerX >= 20) {
                faceState = 3;
            } else if (compareObject.eulerY < -12.5) {
                faceState = 4;
            } else if (compareObject.eulerY > 12.5) {
                faceState = 5;
            }
            frameCount = 0;
        }

        String rx = String.valueOf(compareObject.eulerX);
        String ry = String.valueOf(compareObject.eulerY);
        String rz = String.valueOf(compareObject.eulerZ);
        String rfc = String.valueOf(frameCount);

        // Example: a frame 480 wide in a 1080-wide view gives a scale of 2.25. A box centered at x
        // 100 becomes 225, and translateX mirrors it to 855.
        float faceRectCenterX = this.translateX(compareObject.boundingBox.centerX());
        float faceRectCenterY = this.translateY(compareObject.boundingBox.centerY());
        float faceRectHalfWidth = this.scaleX(compareObject.boundingBox.width() / 2.0f);
        float faceRectHalfHeight = this.scaleY(compareObject.boundingBox.height() / 2.0f);
        Rect faceRect = new Rect((int) (faceRectCenterX - faceRectHalfWidth),  // left
                (int) (faceRectCenterY - faceRectHalfHeight), // top
                (int) (faceRectCenterX + faceRectHalfWidth), // right
                (int) (faceRectCenterY + faceRectHalfHeight)); // bottom

        // The first check passes when the finder holds the whole face box; the second passes when
        // the face box holds the whole center rectangle.
        boolean rect1Contains2Rect = rectContains(faceRect, aspectRatio);
        boolean rect2Contains1Rect = rectContains(center, faceRect);
        int rect1Contains2Sized = compareRectSize(faceRect, aspectRatio);
        int rect2Contains1Sized = compareRectSize(faceRect, center);

        // 3. Decide pass or failed
        // The finder must contain the face, and the face must contain the center rect
        boolean value = mDebug;
        int pass = 1;
        // Codes on failure: 3 when neither check holds. 6 when the face is no bigger than the
        // finder in either dimension yet larger than the center in both. 5 when the face is no
        // bigger than the finder and not larger than the center in both. 4 when the face is larger
        // than the finder in at least one dimension. frameCount restarts at 0 on every failure.
        if (rect1Contains2Rect && rect2Contains1Rect) {
            pass = 2;
        } else {
            if (!rect1Contains2Rect && !rect2Contains1Rect) {
                pass = 3;
            } else if ( rect1Contains2Sized == 0 && rect2Contains1Sized == 2) {
                pass = 6;
            } else if ( rect1Contains2Sized != 2 && rect1Contains2Sized != 1) {
                if ( rect2Contains1Sized == 0 || rect2Contains1Sized == 1 ) {
                    pass = 5;
                }
            } else {
                pass = 4;
            }
            frameCount = 0;
        }

        if (value) {
            // A passing face box is outlined in green and any other result in blue, with both
            // reference rectangles in red.
            Paint paint = pass == 2 ? GREEN_PAINT : BLUE_PAINT;
            canvas.drawRect(faceRect, paint);
            canvas.drawRect(aspectRatio, RED_PAINT);
            canvas.drawRect(center, RED_PAINT);
            mActivity.runOnUiThread(new OverlayUpdateTask(this, tempBitmap, 0));
        }
        return pass;
    }

    /**
     * Also stores the ratio in xScale as a side effect, so the field always holds the ratio from
     * the last call.
     */
    public float scaleX(float horizontal) {
        xScale = (float) viewWidth / frameWidth;
        return horizontal * xScale;
    }

    public float scaleY(float vertical) {
        yScale = (float) viewHeight / frameHeight;
        return vertical * yScale;
    }

    public float translateY(float x) {
        return scaleY(x);
    }

    /**
     * Mirrors the horizontal position by subtracting it from viewWidth, while translateY only
     * scales.
     */
    public float translateX(float y) {
        return viewWidth - scaleX(y);
    }

    // true when outer contains inner
    public final boolean rectContains(Rect inner, Rect outer) {
        return outer.top <= inner.top &&
               outer.left <= inner.left &&
               outer.right >= inner.right &&
               outer.bottom >= inner.bottom;
    }

    // 0: first is not larger in any dimension, 2: larger in both, 1: larger in one
    public final int compareRectSize(Rect first, Rect second) {
        // Example: a 300x400 face against a 200x500 rectangle is wider but not taller, so the
        // result is 1.
        boolean taller = first.bottom - first.top > second.bottom - second.top;
        boolean wider = first.right - first.left > second.right - second.left;
        if (!taller && !wider) {
            return 0;
        }
        if (taller && wider) {
            return 2;
        }
        return 1;
    }

    /**
     * Maps 0, 90, 180 and 270 degrees to 0 through 3; any other value, such as 45, falls back to
     * 0.
     */
    public final int rotationToIndex(int rotation) {
        if (rotation == 0) return 0;
        if (rotation == 90) return 1;
        if (rotation == 180) return 2;
        if (rotation == 270) return 3;
        return 0;
    }

    public void setupCamera() {

        mCameraView = findViewById(R.id.camera);
        mCameraView.setLifecycleOwner(this);
        mCameraView.setFacing(decideCameraFacing(cameraFacing));
        mCameraView.setMode(Mode.PICTURE);
        // Each camera frame is passed to HmsFrameAnalyzer, which receives this activity.
        mCameraView.addFrameProcessor(new HmsFrameAnalyzer(this));

        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraError(@NonNull CameraException cameraKitError) {
                // On a camera error, the countdown is cancelled and the collected frames cleared
                // before any recording is stopped, and reset then returns the flags to the start.
                runOnUiThread(new DispatchRunnable2(FaceLivenessMatchingHMS.this, 0));
                cancelCountDownAndClear();
                stopVideo();
                reset();
            }

            @Override
            public void onVideoRecordingStart() {
                // The runnable is posted only while rlRecord is not visible, so a start that
                // arrives while it is already shown posts nothing.
                if (rlRecord.getVisibility() == View.VISIBLE) {
                    return;
                }

                runOnUiThread(new DispatchRunnable(FaceLivenessMatchingHMS.this, 0));
            }

            @Override
            public void onPictureTaken(@NonNull com.otaliastudios.cameraview.PictureResult result) {
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult videoResult) {
                if ( shouldProcessVideo) {
                    // Frame processors are removed before the video is handed off, so no further
                    // frames reach the analyzer after a kept recording.
                    mCameraView.clearFrameProcessors(); // unset analyser now to stop processing frames
                    mVideoResult = videoResult;
                    frameCount = 0;
                    mFinishRecord = true;

                    runOnUiThread(new ActivityRunnable(FaceLivenessMatchingHMS.this, 0));

                    // The video is handled on a new background thread, keeping the camera callback
                    // thread free.
                    new Thread(new NfcActionTask(FaceLivenessMatchingHMS.this, mVideoResult, 0)).start();
                } else {
                    reset();
                }
            }
        });

        // Creating a MLFaceAnalyzerSetting object.
        MLFaceAnalyzerSetting setting = new MLFaceAnalyzerSetting(1, 2, 1, 2, true, true, 1, false, 0.1F);

        // Obtain the default analyzer based on the setting.
        final AnalyzerEngine fa = AnalyzerEngine.getInstance();
        analyzer = new FaceAnalyzerCreator(fa).createAnalyzer(setting);
    }

    public void setupPaints() {
        RED_PAINT.setAntiAlias(true);
        RED_PAINT.setColor(Color.RED);
        RED_PAINT.setStyle(Paint.Style.STROKE);
        RED_PAINT.setStrokeWidth(2);
        BLUE_PAINT.setAntiAlias(true);
        BLUE_PAINT.setColor(Color.BLUE);
        BLUE_PAINT.setStyle(Paint.Style.STROKE);
        BLUE_PAINT.setStrokeWidth(2);
        GREEN_PAINT.setAntiAlias(true);
        GREEN_PAINT.setColor(Color.GREEN);
        GREEN_PAINT.setStyle(Paint.Style.STROKE);
        GREEN_PAINT.setStrokeWidth(2);
        YELLOW_PAINT.setAntiAlias(true);
        YELLOW_PAINT.setColor(Color.YELLOW);
        YELLOW_PAINT.setStyle(Paint.Style.STROKE);
        YELLOW_PAINT.setStrokeWidth(4);
    }

    public void setupTimer() {
        // Runs 3000 ms in total with a 1000 ms interval; onTick is left empty, so only onFinish
        // acts.
        myCountDown = new CountDownTimer(3000, 1000) { // 3 seconds in total, ticking every second

            @Override
            public void onTick(long millisUntilFinished) {
                // do nothing
            }

            @Override
            public void onFinish() {
                // With no frames counted, the countdown just ends. With frames counted, the
                // recording is marked for processing and stopped, which leads into onVideoTaken.
                if ( frameCount == 0 ) {
                    timerRunning = false;
                } else if (frameCount > 0) {
                    shouldProcessVideo = true; // enable video to be processed
                    stopVideo();
                }
                // A second stop for the case where more than maxRecordFrames frames were counted
                // and the recording is already marked finished.
                if ( frameCount > maxRecordFrames && mFinishRecord) {
                    stopVideo();
                    myCountDown.cancel();
                }
            }

        };
    }

    public void setupView() {
        tvInstruction = findViewById(R.id.tvCaption);
        tvCountDown = findViewById(R.id.tvCountDown);
        btnCapture = findViewById(R.id.btnCapture);
        rlRecord = findViewById(R.id.rlRecord);
        ivIdScanOverlay = findViewById(R.id.ivIdScanOverlay);
        cameraOverlay = findViewById(R.id.cameraOverlay);
        // Show initial instruction message
        tvInstruction.setText(R.string.instruction_liveness_ready);
        // Hide next button
        btnCapture.setVisibility(View.GONE);
    }

    public void takeVideo() {
        // mRecordingVideo is set before the isTakingVideo check, so later calls return at once
        // even when no snapshot was started here.
        if (mRecordingVideo) return;
        mRecordingVideo = true;
        if (mCameraView.isTakingVideo()) {
            return;
        }
        // Each recording uses the same file name in the app's external files directory.
        mCameraView.takeVideoSnapshot(new File(getExternalFilesDir(null), "video.mp4"));
    }

    public void stopVideo() {
        // Does nothing when no video is being taken, so several paths can call it without checking
        // first.
        if (mCameraView.isTakingVideo()) {
            mCameraView.stopVideo();
        }
    }

    public void finishFaceVideoUpload() {
        // Values are inserted without quotes, so each must already be JSON text; a null field
        // becomes the literal null.
        finishWithSuccess(java.lang.String.format("{\"matchingResult\": %s, " +
                        "\"livenessResult\": %s}",
                matchingResult,
                videoMatchingResult));
    }

    /**
     * Needs setupTimer to have run first, since myCountDown is used without a null check.
     */
    public final void cancelCountDownAndClear() {
        myCountDown.cancel();
        faceMlList.clear();
        timerRunning = false;
    }
}
