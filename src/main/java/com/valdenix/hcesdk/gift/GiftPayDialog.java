/*
 * Fingerprint dialog for a gift payment: confirming switches the activity to password payment.
 * Cancelling starts a touch-ID payment by querying the profile with a GiftPayCallback, which then
 * sends the payment request.
 */
package com.valdenix.hcesdk.gift;

import android.app.Activity;

import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.dialogs.FingerprintDialog;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

import my.gov.norlenix.paybills.egift.GiftPayActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

public final class GiftPayDialog extends FingerprintDialog {
    public final GiftPayActivity activity;

    @Override
    public void onConfirm() {
        this.activity.showPsdPayment();
    }

    @Override
    public void onCancel() {
        this.activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("giftNo", this.activity.getMGiftNo());
        // The "1" here is the flag that GiftPayCallback later replaces with a generated touch ID.
        params.put("touchID", "1");
        CrashlyticsUtils.log("[" + "GiftPayActivity" + "] giftNo = " + this.activity.getMGiftNo() + ", touchId = 1 (y)");
        GiftPayPresenter presenter = (GiftPayPresenter) this.activity.mPresenter;
        // Throws NullPointerException if the activity has no presenter attached.
        Objects.requireNonNull(presenter);
        PaymentHttpApi requestModel = presenter.requestModel;
        Intrinsics.checkNotNull(requestModel);
        requestModel.queryProfile(new GiftPayCallback(presenter, params));
    }

    public GiftPayDialog(GiftPayActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }
}
