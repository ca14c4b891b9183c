/*
 * run does work only for type 1: it casts target to NfcPaySettingActivity, shows that activity's
 * loading view and asks the HceApiService singleton to provision cardInfo. The
 * CardProvisionCallback is bound to the same activity, which receives the outcome; any other type
 * makes run do nothing.
 */
package com.valdenix.hcesdk.cardinfo;

import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.http2.CardProvisionCallback;

import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;

/**
 * Type 1: the server authorised NFC pay and returned the card info, so the card is provisioned on
 * this device; CardProvisionCallback handles the outcome.
 */
public final class CardInfoRunnable implements Runnable {
    public final String cardInfo;
    public final Object target;
    public final int type;

    public CardInfoRunnable(String cardInfo, Object target, int type) {
        this.cardInfo = cardInfo;
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 1) {
            // A target of another class throws ClassCastException here.
            NfcPaySettingActivity activity = (NfcPaySettingActivity) target;
            activity.showLoading();
            HceApiService.getInstance().cardProvision(cardInfo, new CardProvisionCallback(activity));
        }
    }
}
