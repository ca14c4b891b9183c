/*
 * Presenter for a TotalPaymentView that builds a RequestCacheManager from the context.
 * TotalPaymentCallback reads this presenter's view to report query results.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.location.RequestCacheManager;

public class TotalPaymentPresenter extends BasePresenter2<TotalPaymentView> {

    public RequestCacheManager httpApi;

    public TotalPaymentPresenter(Context context) {
        this.httpApi = new RequestCacheManager(context);
    }
}
