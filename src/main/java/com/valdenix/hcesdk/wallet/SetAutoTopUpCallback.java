/*
 * Turns the outcome of a flow on the auto top-up screen into UI work: success posts an
 * ActionDispatchTask with kind 2 and failure a CardSwitchTask with kind 3. Both go through
 * runOnUiThread, so the callback can be invoked from any thread.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

import org.jetbrains.annotations.NotNull;

import com.valdenix.hcesdk.download.FlowCallback;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.liveness.ActionDispatchTask;
import com.valdenix.hcesdk.liveness.CardSwitchTask;

public final class SetAutoTopUpCallback implements FlowCallback {
    public final SetAutoTopUpActivity activity;

    public SetAutoTopUpCallback(SetAutoTopUpActivity instance) {
        this.activity = instance;
    }

    public void onSuccess() {
        SetAutoTopUpActivity mActivity = this.activity;
        mActivity.runOnUiThread(new ActionDispatchTask(mActivity,  2));
    }

    public void onFail(@NotNull String s) {
        // The failure text is checked for null but not passed on; the task gets only the activity.
        Intrinsics.checkNotNullParameter(s, "s");
        SetAutoTopUpActivity mActivity = this.activity;
        mActivity.runOnUiThread(new CardSwitchTask(mActivity, 3));
    }
}
