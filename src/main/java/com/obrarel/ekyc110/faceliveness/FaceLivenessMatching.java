/*
 * Records a short face video after an on-screen countdown and uploads it for face matching and
 * liveness checks, then finishes the activity with a JSON-style result. onCreate reads the intent
 * extras and either requests camera and audio permission or calls SetupView, and the permission
 * callback also ends in SetupView once both are granted. In SetupView, timer counts down and then
 * starts a video snapshot; the recording start triggers recordTimer, and the finished video goes
 * to uploadVideo. The activity shares state with its helper runnables and listeners: the count
 * fields, the views and the result strings that the finish methods read.
 */
package com.obrarel.ekyc110.faceliveness;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.permission.PermissionHelper;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.image.SdkUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.valdenix.hcesdk.liveness.CaptionHideRunnable;
import com.valdenix.hcesdk.liveness.CountdownCaptionRunnable;
import com.valdenix.hcesdk.liveness.FaceVideoUploadCallback;
import com.valdenix.hcesdk.liveness.UiActionTask;
import com.valdenix.hcesdk.listeners4.ProfileNavClickListener;
import com.valdenix.hcesdk.listeners4.WalletClickListener;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.root.EkycBaseActivity;

import java.io.File;

public class FaceLivenessMatching extends EkycBaseActivity {
    public boolean isExportFace;
    /**
     * Checked as a group in onCreate and onRequestPermissionsResult, so SetupView runs only when
     * both are granted.
     */
    public final String[] permissions3 = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    public ProgressBar pbSpinner;
    /**
     * onCreate overwrites this default with the CAMERA_FACING extra, and getStringExtra returns
     * null when that extra is absent.
     */
    public String cameraFacing = "FRONT";
    /**
     * These are inserted as-is into the success JSON, matchingResult by both finish methods.
     */
    public String matchingResult;
    public String videoMatchingResult;
    public String livenessResult;
    public CameraView cameraView;
    /**
     * Video length in seconds, read from resources in SetupView and multiplied by ONE_SECOND for
     * takeVideoSnapshot.
     */
    public int maxCount;
    public CountDownTimer timer;
    /**
     * Pre-record countdown in seconds, so with 3 the timer runs 3000 ms with a tick every 1000 ms.
     */
    public int maxCountTimer = 3;
    public int maxCountRecordTimer = 5;
    public CountDownTimer recordTimer;
    /**
     * Field initialisers run in order, so count starts at maxCountTimer (3).
     */
    public int count = this.maxCountTimer;
    public int recordCount = this.maxCountRecordTimer;

    /**
     * Milliseconds per second, used to scale every second count passed to CountDownTimer and to
     * the video duration.
     */
    public static final int ONE_SECOND = 1000;
    public Button btnCapture;
    public RelativeLayout rlRecord;
    public ImageView ivScanClose;
    public TextView tvCaption;
    public TextView tvCountDown;
    public TextView tvRecording;



    /**
     * Resets the screen, checks the session, shows a progress dialog, then builds a request from
     * the recorded file, isExportFace and the extra SDK info. Any exception while building or
     * sending the request ends the activity with that exception's message.
     */
    public void  uploadVideo(final VideoResult result) {
        reset();


        // An expired session finishes with an error and no request is built or sent.
        if (!SdkUtils.currentImage.isSessionValid()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }
        String title = "";
        String message = getString(R.string.instruction_analyzing_face);
        ShowProgressDialog(title, message);
        // The callback holds this activity and the video result, so the response handling can
        // reach both.
        FaceVideoUploadCallback callback = new FaceVideoUploadCallback(this,result);

        try {
            ApiRequest request;
            request = SdkUtils.currentImage.createVideoRequest(result.getFile(),isExportFace, getSdkExtraInfo());


            // Set before execute2 so the response is delivered to this callback.
            request.callback = callback;
            request.execute2();
        }
        catch(Exception ex) {
            finishWithError(ex.getMessage());
        }
    }


    public void SetupView() {

        // Read value to determine how long app should record
        maxCount = getResources().getInteger(R.integer.faceLivenessDuration);


        // Binding the lifecycle owner lets the camera follow the activity lifecycle, alongside the
        // explicit open and close in onResume and onPause.
        cameraView = findViewById(R.id.camera);
        cameraView.setLifecycleOwner(this);
        cameraView.setFacing( decideCameraFacing(cameraFacing) );
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraError(@NonNull CameraException exception) {

            }

            @Override
            public void onVideoRecordingStart() {
               // Starting recordTimer here lines its ticks up with the actual recording rather
               // than with the button press.
               recordTimer.start();
            }

            @Override
            public void onVideoTaken(@NonNull final VideoResult result) {
                // A Video was taken.
                tvCaption.setText(R.string.face_liveness_record_done);
                btnCapture.setActivated(false);
                tvRecording.setVisibility(View.GONE);
                tvCountDown.setVisibility(View.GONE);
                uploadVideo(result);
            }
        });
        pbSpinner = findViewById(R.id.pbSpinner);
        btnCapture = findViewById(R.id.btnCapture);
        btnCapture.setVisibility(View.VISIBLE);
        btnCapture.setOnClickListener(new WalletClickListener(this,1));
        ivScanClose = findViewById(R.id.ivScanCancel);
        ivScanClose.setOnClickListener(new ProfileNavClickListener(this,2));
        tvCaption = findViewById(R.id.tvCaption);
        tvCaption.setText(R.string.face_liveness_record_instruction);
        tvRecording = findViewById(R.id.tvRecording);
        rlRecord = findViewById(R.id.rlRecord);
        tvCountDown = findViewById(R.id.tvCountDown);

        // Each tick posts a caption update and lowers count by one. onFinish hides the caption,
        // records maxCount seconds into video.mp4 and restores count for the next run.
        timer = new CountDownTimer(maxCountTimer * ONE_SECOND, ONE_SECOND) {

            public void onTick(long millisUntilFinished) {
                runOnUiThread(new CountdownCaptionRunnable(FaceLivenessMatching.this));
                count--;
            }

            public void onFinish() {
                runOnUiThread(new CaptionHideRunnable(FaceLivenessMatching.this));
                // A fixed file name in the app's external files directory, so each recording
                // replaces the previous file.
                cameraView.takeVideoSnapshot(new File( getExternalFilesDir(null), "video.mp4"), maxCount*ONE_SECOND);
                count = maxCountTimer;
            }

        };

        // Runs for maxCountRecordTimer seconds once recording has started, alongside the video, and is
        // started from onVideoRecordingStart.
        recordTimer = new CountdownTimer(maxCountRecordTimer * ONE_SECOND, ONE_SECOND) {

            public void onTick(long millisUntilFinished) {
                // Here this is the CountdownTimer, not the activity, which is why that subclass
                // exposes outer for UiActionTask.
                runOnUiThread(new UiActionTask(this, 0));
                // recordCount is compared but never changed in onTick here, so whether the still
                // snapshot fires depends on UiActionTask changing recordCount.
                if(recordCount == 3) {
                    // Grabs a still from the preview stream while the video keeps recording.
                    cameraView.takePictureSnapshot();
                }
            }

            public void onFinish() {
                // Restored so the next recording starts again from maxCountRecordTimer.
                recordCount = maxCountRecordTimer;
            }

        };
    }

    public void finishFaceVideoUpload() {
        // Values go in unquoted, so each must already be valid JSON text; with "true" and "false"
        // the result is {"matchingResult": true, "livenessResult": false}.
        String successMsg = String.format("{\"matchingResult\": %s, \"livenessResult\": %s}",matchingResult, videoMatchingResult);
        finishWithSuccess(successMsg);
    }

    public void finishUpload() {
        String successMsg = String.format("{\"matchingResult\": %s, \"livenessResult\": %s}",matchingResult, livenessResult);
        finishWithSuccess(successMsg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ws_face_liveness_layout);
        // mView is a field inherited from EkycBaseActivity.
        mView = findViewById(R.id.selfie_image_layout_content);

        if (!SdkUtils.currentImage.isSessionValid()) {
            finishWithError("Invalid session");
        }

        Intent intent = getIntent();
        isExportFace = intent.getBooleanExtra("EXPORT_FACE", false);
        cameraFacing = intent.getStringExtra("CAMERA_FACING");

        // Request code 10 is the one onRequestPermissionsResult matches.
        if (!SdkUtils.hasPermissions(mContext, permissions3)) {
            // Permissions are missing, so request them.
            PermissionHelper.requestPermissions(this, this.permissions3, 10);
        }
        else {
            SetupView();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cameraView stays null until SetupView runs, which happens only after permission is
        // granted, hence the guard here and in onPause and onResume.
        if (cameraView != null) {
            cameraView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraView != null) {
            cameraView.close();
        }
    }

    /**
     * Called with the result of the runtime permission request.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            try{
                // This rechecks both permissions directly instead of reading grantResults.
                if (!SdkUtils.hasPermissions(mContext, permissions3)) {
                        finishWithError("Missing Camera & Record Audio Permissions");

                } else {
                    SetupView();
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishWithError("Failed getting permissions, please try again");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.open();
        }
    }

    public void reset() {
        // Restores the ready state: capture button shown and active, spinner hidden, ready
        // caption.
        count = maxCount;
        btnCapture.setActivated(true);
        pbSpinner.setVisibility(View.GONE);
        btnCapture.setVisibility(View.VISIBLE);
        tvCaption.setText(R.string.instruction_liveness_ready);
    }

    /**
     * The recording countdown; UiActionTask reaches the screen through outer.
     */
    public abstract class CountdownTimer extends CountDownTimer {
        /**
         * Gives anonymous subclasses and the tasks they create a reference to the enclosing
         * activity.
         */
        public final FaceLivenessMatching outer = FaceLivenessMatching.this;

        /**
         * Passes both durations unchanged to CountDownTimer, so callers supply milliseconds.
         */
        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }
}
