/*
 * Continues the face-matching flow once the frame conversion reports back: it checks the session,
 * picks which video file to send, builds a liveness request and hands the reply to UploadCallback.
 * analysisPaused records whether conversion succeeded, and both this class and UploadCallback
 * combine it with captureEnabled to choose between the recorded video and the converted file.
 */
package com.valdenix.hcesdk.liveness;

import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.image.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import java.io.File;

public class MatchingCallback implements ResultCallback {
    public final VideoResult recorder;
    public final FaceLivenessMatchingHMS liveness;

    public MatchingCallback(FaceLivenessMatchingHMS liveness, long start, VideoResult recorder) {
        this.liveness = liveness;
        this.recorder = recorder;
    }

    @Override
    public void onResult(String message) {
        // Only the exact string "success" sets analysisPaused to true; any other message means the
        // original recording is used.
        liveness.analysisPaused = message.equals("success");
        liveness.DismissProgressDialog();
        message.equals("success");
        System.currentTimeMillis();
        // An expired session calls finishWithError and stops here without trying the upload.
        if (!SdkUtils.currentImage.isSessionValid()) {
            liveness.finishWithError(liveness.getResources().getString(R.string.app_session_expired));
            return;
        }
        liveness.ShowProgressDialog("", liveness.getString(R.string.instruction_analyzing_face));
        File faceVideo = recorder.getFile();
        // Example: captureEnabled true and message "success" sends video_converted.mp4 and passes
        // true as the request flag; if either is false, recorder.getFile() is sent and the flag is
        // false.
        if (liveness.captureEnabled && liveness.analysisPaused) {
            faceVideo = new File(liveness.getExternalFilesDir(null).getPath() + "/video_converted.mp4");
        }
        UploadCallback recorderStopCallback = new UploadCallback(liveness, recorder);
        try {
            ApiRequest request = SdkUtils.currentImage.createVideoLivenessRequest(
                    faceVideo,
                    liveness.isExportFace, liveness.captureEnabled && liveness.analysisPaused,
                    liveness.getSdkExtraInfo()
            );

            request.callback = recorderStopCallback;
            request.execute2();
        } catch (Exception e) {
            liveness.finishWithError(e.getMessage());
        }
    }
}
