package com.valdenix.hcesdk.authcode;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for AuthCodeView that keeps its context in a ContextHolder2.
 */
public final class ContextPresenter extends BasePresenter2<AuthCodeView> {
    @NotNull
    public ContextHolder2 holder;

    public ContextPresenter(@NotNull Context context) {
        this.holder = new ContextHolder2(context);
    }

    /**
     * Static accessor; returns null when no view is attached.
     */
    public static final AuthCodeView resolveView(ContextPresenter presenter) {
        return presenter.getView();
    }
}
