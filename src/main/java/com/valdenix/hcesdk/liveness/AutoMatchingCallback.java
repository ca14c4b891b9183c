/*
 * Result handler that runs after the video conversion and starts the liveness upload. It records
 * whether conversion reported success, checks the session, picks either the converted file or the
 * raw recording, builds the request, and passes the answer to VideoMatchingListener.
 */
package com.valdenix.hcesdk.liveness;

import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.image.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import java.io.File;

/**
 * Runs once the captured frames are written as video_converted.mp4, then uploads the face video
 * for liveness matching; VideoMatchingListener handles the answer.
 */
public class AutoMatchingCallback implements ResultCallback {
    public final FaceLivenessMatchingAuto liveness;
    public final VideoResult recorder;

    public AutoMatchingCallback(FaceLivenessMatchingAuto liveness, long start, VideoResult recorder) {
        this.liveness = liveness;
        this.recorder = recorder;
    }

    @Override
    public void onResult(String message) {
        // Only a "success" message lets the converted file be sent instead of the raw recording.
        liveness.flagUnused = message.equals("success");
        liveness.DismissProgressDialog();
        // An expired session ends the flow with an error before any upload, and the analysing
        // dialog is never shown.
        if (!SdkUtils.currentImage.isSessionValid()) {
            liveness.finishWithError(liveness.getResources().getString(R.string.app_session_expired));
            return;
        }
        liveness.ShowProgressDialog("", liveness.getString(R.string.instruction_analyzing_face));
        File faceVideo = recorder.getFile();
        // The converted file is used only when both enabled and the success flag are true;
        // otherwise the raw recording is sent. The same combined flag tells the request which kind
        // of file it carries.
        if (liveness.enabled && liveness.flagUnused) {
            faceVideo = new File(liveness.getExternalFilesDir(null).getPath() + "/video_converted.mp4");
        }
        try {
            ApiRequest request = SdkUtils.currentImage.createVideoLivenessRequest(faceVideo,
                    liveness.isExportFace, liveness.enabled && liveness.flagUnused, liveness.getSdkExtraInfo());
            request.callback = new VideoMatchingListener(liveness, recorder);
            // Any exception while building or sending the request ends the screen with that
            // exception's message.
            request.execute2();
        } catch (Exception e) {
            liveness.finishWithError(e.getMessage());
        }
    }
}
