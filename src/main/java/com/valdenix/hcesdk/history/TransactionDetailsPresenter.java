/*
 * Binds the transaction details screen to a PayCallback view and builds the RequestCacheManager
 * its queries go through, using the given context.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.location.RequestCacheManager;

/**
 * Presenter of the transaction details screen; model sends its order-detail, pay-status and shake
 * bonus queries.
 */
public class TransactionDetailsPresenter extends BasePresenter2<PayCallback> {
    /**
     * Created once per presenter, so every query this screen sends shares the context given to the
     * constructor.
     */
    public RequestCacheManager model;

    public TransactionDetailsPresenter(Context context) {
        this.model = new RequestCacheManager(context);
    }
}
