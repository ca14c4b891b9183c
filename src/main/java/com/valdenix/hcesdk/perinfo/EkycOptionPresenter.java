/*
 * Presenter whose attached PerInfoView receives the eKYC option list results;
 * EkycOptionListCallback reaches that view through the static getPresenterView, and the UserApi
 * built from the context is kept in helper.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EkycOptionPresenter extends BasePresenter2<PerInfoView> {
    @Nullable
    public UserApi helper;

    public EkycOptionPresenter(@NotNull Context context) {
        this.helper = new UserApi(context);
    }

    public PerInfoView getViewOf() {
        return getView();
    }

    public static final PerInfoView getPresenterView(EkycOptionPresenter ekycPresenter) {
        return ekycPresenter.getView();
    }
}
