/*
 * Handles a StatusCallback outcome tied to one token and moves the UI work to the main thread.
 * Failure posts ReplenishFailureTask and reports the message to Crashlytics. Success posts
 * SetDefaultTokenTask, so the stored token becomes the default.
 */
package com.valdenix.hcesdk.http2;

import com.valdenix.hcesdk.api.Token;
import com.valdenix.hcesdk.callback.StatusCallback;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

public final class ReplenishCallback implements StatusCallback {
    public final NfcPaySettingActivity activity;
    public final Token token;

    public ReplenishCallback(NfcPaySettingActivity nfcPaySettingActivity, Token token) {
        this.activity = nfcPaySettingActivity;
        this.token = token;
    }

    @Override // com.valdenix.hcesdk.callback.StatusCallback
    public void failure(Object result) {
        // The failure result must be a String and the success result an Integer, or the cast
        // throws ClassCastException.
        String message = (String) result;
        // runOnUiThread runs the task at once when already on the main thread and otherwise queues
        // it.
        this.activity.runOnUiThread(new ReplenishFailureTask(this.activity));
        Intrinsics.stringPlus("zfw local replenish Token LUK failure>>> :", message);
        CrashlyticsUtils.log(Intrinsics.stringPlus("Failed to local replenishTokenLUK ", message));
        CrashlyticsUtils.recordException(message);
    }

    @Override // com.valdenix.hcesdk.callback.StatusCallback
    public void success(Object result) {
        Intrinsics.stringPlus("zfw local replenish Token LUK success>>> replenish num:", (Integer) result);
        this.activity.runOnUiThread(new SetDefaultTokenTask(this.token, this.activity));
    }
}
