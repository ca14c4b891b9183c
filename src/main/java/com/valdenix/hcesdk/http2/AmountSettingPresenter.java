/*
 * Binds the amount-limit screen to a SubmitCallback view. It builds the PaymentHttpApi from the
 * screen's context, and AmountSettingCallback reports replies back through this presenter's view.
 */
package com.valdenix.hcesdk.http2;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

/**
 * Presenter of the contactless amount-limit screen; httpApi carries the context its request is
 * sent with.
 */
public class AmountSettingPresenter extends BasePresenter2<SubmitCallback> {
    /**
     * AmountSettingCallback reads the view through this presenter, so the presenter must stay
     * alive until the reply arrives.
     */
    public PaymentHttpApi httpApi;

    public AmountSettingPresenter(Context context) {
        this.httpApi = new PaymentHttpApi(context);
    }
}
