/*
 * Runs one of two screen actions chosen by type. Type 0 closes loading on the register screen and
 * toasts the message of a JSONException. Any other type opens the upgrade result screen from the
 * upgrade list. target and extra must hold the objects that run() casts them to for that type, or
 * a ClassCastException follows.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;
import my.gov.norlenix.paybills.wallet.UpgradeResultActivity;

import org.json.JSONException;

public final class UpgradeRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object extra;

    public UpgradeRunnable(BaseSuperActivity target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.extra = data;
    }

    @Override
    public final void run() {
        // type 0 reports a JSON error on the register screen; any other type opens the upgrade result.
        switch (this.type) {
            case 0:
                UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                JSONException exception = (JSONException) this.extra;
                activity.dismissLoading();
                NewToastUtils.show(activity, exception.getMessage());
                break;
            default:
                UpgradeListActivity listActivity = (UpgradeListActivity) this.target;
                String status = (String) this.extra;
                // These throw if the activity or the status is null, before any screen is started.
                Intrinsics.checkNotNullParameter(listActivity, "this$0");
                Intrinsics.checkNotNullParameter(status, "$status");
                // The result screen receives the status plus the amount and name already stored on
                // the list activity.
                listActivity.startActivity(new Intent(listActivity, UpgradeResultActivity.class).putExtra("status", status).putExtra("amt", listActivity.mUpOkAmt).putExtra("name", listActivity.mUpOkName));
                break;
        }
    }
}
