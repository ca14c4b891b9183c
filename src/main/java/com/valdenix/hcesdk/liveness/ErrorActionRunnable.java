/*
 * Runs one of three end-of-flow actions picked by switching_field: hide the recording indicator on
 * the automatic face-matching screen, close the gift-creation screen, or report that the scanned
 * card back is empty during registration. The target is cast inside run(), so the selector must
 * match the activity given to the constructor.
 */
package com.valdenix.hcesdk.liveness;

import android.app.Activity;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

public final class ErrorActionRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    public ErrorActionRunnable(AppCompatActivity appCompatActivity, int switching_field) {
        this.switching_field = switching_field;
        this.target = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                ((FaceLivenessMatchingAuto) this.target).rlRecord.setVisibility(View.INVISIBLE);
                return;
            case 1:
                {
                    Activity activity = (CreateGiftActivity) this.target;
                    activity.finish();
                    return;
                }
            default:
                {
                    UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                    // The loading indicator is cleared first, then the same message is shown to
                    // the user, logged alongside the session id, and recorded as an exception so
                    // the failure can be tied to a session.
                    activity.dismissLoading();
                    NewToastUtils.show(activity, "MyKad back is empty");
                    CrashlyticsUtils.log("UnionPay eKyc: MyKad back is empty");
                    CrashlyticsUtils.log("Session Id: " + activity.sessionId);
                    CrashlyticsUtils.recordException("UnionPay eKyc: MyKad back is empty");
                    return;
                }
        }
    }
}
