/*
 * Carries a target activity plus one argument into a Runnable and runs one of two actions on them,
 * picked by switching_field. Branch 0 takes a finished VideoResult and starts saving the buffered
 * face frames as a video, handing the result and a start time on to AutoMatchingCallback; any
 * other selector shows a JSONException's message to the user. Both target and argument are cast
 * inside run(), so each must have the type its branch expects.
 */
package com.valdenix.hcesdk.liveness;

import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.VideoResult;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;

public final class ArgActionRunnable implements Runnable {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public ArgActionRunnable(AppCompatActivity appCompatActivity, Object argument, int switching_field) {
        this.switching_field = switching_field;
        this.target = appCompatActivity;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                {
                    FaceLivenessMatchingAuto liveness = (FaceLivenessMatchingAuto) this.target;
                    VideoResult result = (VideoResult) this.argument;
                    long currentTimeMillis = System.currentTimeMillis();
                    // When enabled is false nothing happens: no progress dialog is shown and the
                    // frames are not saved.
                    if (liveness.enabled) {
                        liveness.ShowProgressDialog("", liveness.getString(R.string.instruction_processing_face_frames));
                        // The video goes to video_converted.mp4 in the app's external files
                        // directory, the same file name MatchingCallback and UploadCallback use
                        // for the converted video.
                        liveness.frameProcessor.saveVideo(liveness.pendingFrames, liveness.getExternalFilesDir(null).getPath() + "/video_converted.mp4",
                                new AutoMatchingCallback(liveness, currentTimeMillis, result));
                    }
                    return;
                }
            default:
                {
                    BaseSuperActivity activity = (UnionPayRegisterActivity) this.target;
                    JSONException exception = (JSONException) this.argument;
                    activity.dismissLoading();
                    NewToastUtils.show(activity, exception.getMessage());
                    return;
                }
        }
    }
}
