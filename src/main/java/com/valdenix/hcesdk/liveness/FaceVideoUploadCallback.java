/*
 * Callback for the face video upload on the matching screen. It stores the answer and either
 * finishes the screen or fails it.
 */
package com.valdenix.hcesdk.liveness;

import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;

/**
 * Result handler for the face video upload; both outcomes dismiss the progress dialog first.
 */
public class FaceVideoUploadCallback implements ResultCallback {

    public final FaceLivenessMatching matching;
    public final VideoResult videoSource;


    public FaceVideoUploadCallback(FaceLivenessMatching matching, VideoResult videoSource) {
        this.matching = matching;
        this.videoSource = videoSource;
    }

    @Override
    public void onSuccess(Object result) {
        matching.DismissProgressDialog();
        // The result must be a String; any other type throws ClassCastException after the dialog
        // has already been dismissed.
        matching.matchingResult = (String) result;
        // The raw result is kept, and a copy with the local video path added is stored separately
        // for the caller.
        matching.videoMatchingResult = SdkUtils.addJsonProperty(matching.matchingResult, "videoPath", this.videoSource.getFile().getAbsolutePath());
        // Runs last, after both result fields have been set.
        matching.finishFaceVideoUpload();
    }

    @Override
    public void onFailure(Exception exception) {
        matching.DismissProgressDialog();
        // The exception message may be null, which is passed on as is.
        matching.finishWithError(exception.getMessage());
    }

}
