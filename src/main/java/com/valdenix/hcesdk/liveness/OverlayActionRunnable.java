/*
 * Selector 0 switches the face-liveness overlay to its active frame image, which FrameAnalyzer
 * posts when recording starts in counting mode; any other selector closes the auto top-up screen.
 * The target is cast in run(), so selector and activity must match.
 */
package com.valdenix.hcesdk.liveness;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

public final class OverlayActionRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    public OverlayActionRunnable(AppCompatActivity appCompatActivity, int switching_field) {
        this.switching_field = switching_field;
        this.target = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                ((FaceLiveness) this.target).ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                return;
            default:
                {
                    Activity activity = (SetAutoTopUpActivity) this.target;
                    activity.finish();
                    return;
                }
        }
    }
}
