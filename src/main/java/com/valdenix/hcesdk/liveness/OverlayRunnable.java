/*
 * Action 0 resets the liveness screen by hiding the record area and switching the face frame to
 * its inactive image. Any other action asks a QR code display fragment to refresh its code.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;

public final class OverlayRunnable implements Runnable {

    public final int action;
    public final Object target;

    public OverlayRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void run() {

        switch (action) {
            case 0:
                // The target must be a FaceLivenessMatchingHMS for action 0 and a
                // QrCodeDisplayFragment otherwise, or the cast throws.
                FaceLivenessMatchingHMS liveness = (FaceLivenessMatchingHMS) this.target;
                liveness.rlRecord.setVisibility(View.INVISIBLE);
                liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                break;
            default:
                QrCodeDisplayFragment fragment = (QrCodeDisplayFragment) this.target;
                fragment.refreshQrCode();
                break;
        }

    }
}
