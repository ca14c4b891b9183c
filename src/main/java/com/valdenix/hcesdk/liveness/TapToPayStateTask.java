package com.valdenix.hcesdk.liveness;

import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;

/**
 * UI step after the limited-use keys were replenished: the payment screen switches to tap-to-pay.
 */
public final class TapToPayStateTask implements Runnable {
    public final QrCodeDisplayFragment fragment;
    public final int kind;

    public TapToPayStateTask(QrCodeDisplayFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.showTapToPayState();
    }
}
