/*
 * Runs one of two actions by mode. Mode 0 makes the auto face-matching screen's record layout
 * VISIBLE, which undoes AutoRecordHideTask. Any other mode starts polling on a QR code display
 * fragment's presenter.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.qrpay.PresenterImpl;
import kotlin.jvm.internal.Intrinsics;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;
import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;

/**
 * Mode 0 expects a FaceLivenessMatchingAuto target and mode 1 (or any other value) a QrCodeDisplayFragment; a
 * mismatched target fails the cast.
 */
public final class PaymentUpdateTask implements Runnable {
    public final Object target;
    public final int mode;

    public PaymentUpdateTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

   @Override
    public final void run() {
        switch (mode) {

            // ── mode 0 ────────────────────────────────────────────────
            case 0: {
                FaceLivenessMatchingAuto handler = (FaceLivenessMatchingAuto) target;
                handler.rlRecord.setVisibility(View.VISIBLE);
                break;
            }

            // ── mode 1 ────────────────────────────────────────────────
            default: {
                BaseFragment fragmentQrCodeDisplay = (QrCodeDisplayFragment) target;
                Intrinsics.checkNotNullParameter(fragmentQrCodeDisplay, "this$0");
                // The presenter is held as BasePresenter2 and cast to PresenterImpl to reach
                // startPolling, so any other implementation fails the cast.
                BasePresenter2 presenter = fragmentQrCodeDisplay.presenter;
                // A null presenter throws here, before the cast and the polling call.
                Intrinsics.checkNotNull(presenter);
                ((PresenterImpl) presenter).startPolling();
                break;
            }
        }
    }
}
