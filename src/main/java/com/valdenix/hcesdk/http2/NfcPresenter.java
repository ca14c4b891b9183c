/*
 * Presenter on BasePresenter2 with Object as its type argument, built from an Android Context.
 */
package com.valdenix.hcesdk.http2;

import android.content.Context;

import com.google.gson.Gson;
import com.valdenix.hcesdk.base.BasePresenter2;

import org.jetbrains.annotations.NotNull;

public final class NfcPresenter extends BasePresenter2<Object> {

    public NfcPresenter(@NotNull Context context) {
        new Gson();
    }
}
