/*
 * Runnable that takes a reply body as text and updates a QR display fragment from it.
 */
package com.valdenix.hcesdk.ko;

import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On the UI thread, with the reply to the request for a new payment code (kind 2): the wait ends and
 * the codes in ResData.dataMap (emvCpqrcPayload, barcodeCpqrcPayload) are shown.
 */
public final class PaymentCodeReplyTask implements Runnable {
    public final String content;
    public final QrCodeDisplayFragment fragment;
    public final int kind;

    public PaymentCodeReplyTask(String content, QrCodeDisplayFragment fragment, int kind) {
        this.content = content;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The loading indicator is dismissed first, so it closes even when the reply cannot be
        // parsed.
        fragment.dismissLoading();
        try {
            // Needs a ResData object that holds a dataMap object. A missing key or content that is
            // not JSON throws JSONException, which is only recorded, and showPaymentQr is not
            // called.
            JSONObject dataMap = new JSONObject(content).getJSONObject("ResData").getJSONObject("dataMap");
            fragment.showPaymentQr(dataMap.toString());
        } catch (JSONException e) {
            CrashlyticsUtils.recordException(e);
        }
    }
}
