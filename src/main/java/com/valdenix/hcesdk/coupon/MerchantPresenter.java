/*
 * Presenter for a MerchantView that only creates a PaymentHttpApi from the given context and
 * issues no requests itself.
 */
package com.valdenix.hcesdk.coupon;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class MerchantPresenter extends BasePresenter2<MerchantView> {

    public PaymentHttpApi model;

    public MerchantPresenter(Context context) {
        model = new PaymentHttpApi(context);
    }

}
