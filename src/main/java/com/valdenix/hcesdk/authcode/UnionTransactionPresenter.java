/*
 * Presenter that creates one RequestCacheManager from the given context when it is constructed and
 * keeps it in a public field, so callers reach the client through the presenter.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.location.RequestCacheManager;

/**
 * This presenter is bound to PayResultCallback views, which PayCashCallback and ShakeCallback
 * reach through getView.
 */
public class UnionTransactionPresenter extends BasePresenter2<PayResultCallback> {
    /**
     * Set once in the constructor and never null afterwards; it is public and not final, so
     * callers may replace it.
     */
    public RequestCacheManager ekycClient;

        public UnionTransactionPresenter(Context context) {
            // One client is created for each presenter, from the given context.
            ekycClient = new RequestCacheManager(context);
        }
}
