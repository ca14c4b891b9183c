/*
 * Presenter for an UpdateView whose model only holds the given context.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class UpdatePresenter extends BasePresenter2<UpdateView> {
    public AppContextHolder model;

    public UpdatePresenter(Context context) {
        model = new AppContextHolder(context);
    }
}
