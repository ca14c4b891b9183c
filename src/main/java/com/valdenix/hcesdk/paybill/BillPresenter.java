/*
 * Presenter whose view is a MyBillCallback; it wraps the given Context in a ContextHolder.
 */
package com.valdenix.hcesdk.paybill;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class BillPresenter extends BasePresenter2<MyBillCallback> {
    public ContextHolder holder;

    public BillPresenter(Context context) {
        this.holder = new ContextHolder(context);
    }
}
