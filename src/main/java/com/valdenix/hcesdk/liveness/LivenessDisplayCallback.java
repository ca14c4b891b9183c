/*
 * Completion handler for the display screen's request, which dismisses the progress dialog first
 * in both outcomes. On success it adds the recorded video's path to the JSON result and finishes
 * with that result. On failure it finishes with the exception message.
 */
package com.valdenix.hcesdk.liveness;

import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.faceliveness.FaceLivenessDisplay;

public class LivenessDisplayCallback implements ResultCallback {
    public final FaceLivenessDisplay display;
    public LivenessDisplayCallback(FaceLivenessDisplay display) {
        this.display = display;
    }
    @Override
    public void onSuccess(Object result) {
        this.display.DismissProgressDialog();
        // The result is cast to String, so a success value of any other type throws
        // ClassCastException; the path comes from the static videoResult.
        this.display.livenessResult = SdkUtils.addJsonProperty((String) result, "videoPath", FaceLivenessDisplay.videoResult.getFile().getAbsolutePath());
        this.display.finishWithSuccess(this.display.livenessResult);
    }
    @Override
    public void onFailure(Exception exception) {
        this.display.DismissProgressDialog();
        this.display.finishWithError(exception.getMessage());
    }
}
