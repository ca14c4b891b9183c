/*
 * Receives the outcome of the face-video liveness request sent by MatchingCallback and either
 * completes the flow with the result or ends it with an error; both paths close the progress
 * dialog first.
 */
package com.valdenix.hcesdk.liveness;

import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import java.io.File;

public class UploadCallback implements ResultCallback {
    public final VideoResult recorder;
    public final FaceLivenessMatchingHMS liveness;

    public UploadCallback(FaceLivenessMatchingHMS liveness, VideoResult recorder) {
        this.liveness = liveness;
        this.recorder = recorder;
    }

    @Override
    public void onSuccess(Object result) {
        liveness.DismissProgressDialog();
        // The result is cast to String, so any other type throws here before the flow completes.
        liveness.matchingResult = (String) result;
        File videoFile = recorder.getFile();
        // Uses the same file rule as MatchingCallback, so videoPath names the file that was
        // uploaded, and videoMatchingResult is set before finishFaceVideoUpload is called.
        if (liveness.captureEnabled && liveness.analysisPaused) {
            videoFile = new File(liveness.getExternalFilesDir(null).getPath() + "/video_converted.mp4");
        }
        liveness.videoMatchingResult = SdkUtils.addJsonProperty(liveness.matchingResult, "videoPath", videoFile.getAbsolutePath());
        liveness.finishFaceVideoUpload();
    }

    @Override
    public void onFailure(Exception error) {
        liveness.DismissProgressDialog();
        liveness.finishWithError(error.getMessage());
    }
}
