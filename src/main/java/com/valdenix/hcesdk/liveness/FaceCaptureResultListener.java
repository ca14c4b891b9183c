/*
 * Handles the end of a video conversion for the auto face-matching screen and starts the matching
 * upload. It records whether conversion reported "success" and dismisses the dialog. It then
 * checks the session, shows an analyzing dialog, and chooses the converted file or the recorded
 * file. That file goes out in a matching request whose response goes to a VideoMatchingListener.
 * Errors end the screen through finishWithError.
 */
package com.valdenix.hcesdk.liveness;

import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.image.ConversionCallback;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import java.io.File;
import java.util.Objects;

public class FaceCaptureResultListener implements ConversionCallback {
    public final FaceLivenessMatchingAuto auto;
    public final VideoResult frame;

    public FaceCaptureResultListener(FaceLivenessMatchingAuto activity,
                                     long longValue,
                                     VideoResult frame) {
        this.auto = activity;
        this.frame = frame;
    }

    @Override
    public void onResult(String result) {
        // flagUnused holds whether conversion succeeded. This class and VideoMatchingListener both
        // combine it with enabled to choose which file to use.
        auto.flagUnused = result.equals("success");
        auto.DismissProgressDialog();
        result.equals("success");
        System.currentTimeMillis();
        FaceLivenessMatchingAuto matching = auto;
        VideoResult localFrame = frame;
        Objects.requireNonNull(matching);
        // An expired session finishes with an error and no request is attempted.
        if (!SdkUtils.currentImage.isSessionValid()) {
            matching.finishWithError(matching.getResources().getString(R.string.app_session_expired));
            return;
        }
        matching.ShowProgressDialog("",
                matching.getString(R.string.instruction_analyzing_face));
        File file = localFrame.getFile();
        // The converted file is used only when enabled is true and conversion succeeded; otherwise
        // the recorded video is sent. VideoMatchingListener repeats this rule, so both must change
        // together.
        if (matching.enabled && matching.flagUnused) {
            file = new File(matching.getExternalFilesDir(null).getPath()
                    + "/video_converted.mp4");
        }
        VideoMatchingListener listener =
                new VideoMatchingListener(matching, localFrame);
        try {
            ApiRequest request = SdkUtils.currentImage.createMatchingRequest(
                    file,
                    matching.isExportFace,
                    matching.enabled && matching.flagUnused,
                    matching.getSdkExtraInfo());
            // The callback is set before execute so the response reaches the listener.
            request.callback = listener;
            request.execute();
        } catch (Exception e) {
            // A failure while building or starting the request ends the screen with the
            // exception's message, which can be null.
            matching.finishWithError(e.getMessage());
        }
    }
}
