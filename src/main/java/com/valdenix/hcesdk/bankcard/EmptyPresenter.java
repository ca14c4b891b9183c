/*
 * Presenter with no view type or data source; its constructor ignores the Context.
 */
package com.valdenix.hcesdk.bankcard;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class EmptyPresenter extends BasePresenter2<Object> {
    public EmptyPresenter(Context mContext) {

    }
}
