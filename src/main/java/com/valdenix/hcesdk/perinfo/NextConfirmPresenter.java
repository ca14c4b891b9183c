/*
 * Presenter for VerifyCodeView whose only state is an AppContextHolder built from the given
 * Context.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class NextConfirmPresenter extends BasePresenter2<VerifyCodeView> {
    public AppContextHolder model;

    public NextConfirmPresenter(Context context) {
        model = new AppContextHolder(context);
    }
}
