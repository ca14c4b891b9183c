/*
 * Runnable that shows a message on an activity in one of two ways, chosen by mode. Mode 0 treats
 * the activity as a face-liveness screen: the message becomes its instruction text, the recording
 * row is hidden but keeps its layout space, and the scan overlay resets to the face frame image.
 * Any other mode shows the message as a centered toast.
 */
package com.valdenix.hcesdk.liveness;

import android.app.Activity;
import android.view.View;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.utils.ToastUtil;

public final class UiUpdateTask2 implements Runnable {
    /**
     * Typed as Object, but the constructor only accepts an Activity; mode 0 further requires it to
     * be a FaceLivenessMatchingHMS.
     */
    public final Object context;
    public final String message;
    public final int mode;

    public UiUpdateTask2(Activity context, String message, int mode) {
        this.mode = mode;
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final FaceLivenessMatchingHMS ekycMatching = (FaceLivenessMatchingHMS) context;
                final String message = this.message;
                ekycMatching.tvInstruction.setText(message);
                ekycMatching.rlRecord.setVisibility(View.INVISIBLE);
                ekycMatching.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                break;
            default:
                ToastUtil.showCenterImmediate((Activity) context, this.message);
                break;
        }
    }
}
