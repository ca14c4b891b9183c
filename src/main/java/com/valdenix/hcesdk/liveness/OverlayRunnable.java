package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;

/**
 * Action 0 resets the liveness overlay to the idle face frame; any other value refreshes a QR code
 * fragment.
 */
public final class OverlayRunnable implements Runnable {

    public final int action;
    public final Object target;

    public OverlayRunnable(Object liveadness, int i) {
        this.action = i;
        this.target = liveadness;
    }
    @Override
    public final void run() {

        switch (action) {
            case 0:
                FaceLivenessMatchingHMS me_live = (FaceLivenessMatchingHMS) this.target;
                me_live.rlRecord.setVisibility(View.INVISIBLE);
                me_live.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                break;
            default:
                QrCodeDisplayFragment me = (QrCodeDisplayFragment) this.target;
                me.refreshQrCode();
                break;
        }

    }
}
