/*
 * Handles the error path of the share screen's permission-and-save chain.
 */
package com.valdenix.hcesdk.imagesave;

import io.reactivex.functions.Consumer;

import my.gov.norlenix.paybills.egift.ShareGiftActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

/**
 * A failed permission request or picture save on the share screen: the user sees the message and
 * the error is reported.
 */
public final class SaveGiftImageErrorConsumer implements Consumer<Throwable> {
    public final ShareGiftActivity activity;

    public SaveGiftImageErrorConsumer(ShareGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // The toast shows the throwable's own message, which may be null.
        ToastUtil.showCenter30(activity, throwable.getMessage());
        CrashlyticsUtils.recordException(throwable);
    }
}
