/*
 * Mutable holder for one Context, created by BillPresenter.
 */
package com.valdenix.hcesdk.paybill;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
