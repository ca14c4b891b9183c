/*
 * Receives the face-matching response for the auto screen, and both outcomes dismiss the progress
 * dialog first. On success it stores the raw result, adds the video file's path as a videoPath
 * JSON property, and calls finishFaceVideoUpload. On failure it ends the screen with the error
 * message.
 */
package com.valdenix.hcesdk.liveness;

import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import java.io.File;

public class VideoMatchingListener implements ResultCallback {
    public final FaceLivenessMatchingAuto auto;
    public final VideoResult frame;

    public VideoMatchingListener(FaceLivenessMatchingAuto activity, VideoResult frame) {
        this.auto = activity;
        this.frame = frame;
    }

    @Override
    public void onSuccess(Object o) {
        auto.DismissProgressDialog();
        // The response is cast to String, so any other type throws ClassCastException.
        String result = (String) o;
        auto.matchingResult = result;
        File file = frame.getFile();
        // Uses the same file choice as FaceCaptureResultListener, so videoPath names the file that
        // was actually sent.
        if (auto.enabled && auto.flagUnused) {
            file = new File(auto.getExternalFilesDir(null).getPath()
                    + "/video_converted.mp4");
        }
        // matchingResult keeps the response as received, and videoMatchingResult gets the copy
        // with the added path.
        auto.videoMatchingResult = SdkUtils.addJsonProperty(
                result, "videoPath", file.getAbsolutePath());
        auto.finishFaceVideoUpload();
    }

    @Override
    public void onFailure(Exception e) {
        auto.DismissProgressDialog();
        // The message passed on can be null if the exception has none.
        auto.finishWithError(e.getMessage());
    }
}
