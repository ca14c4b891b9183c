/*
 * Runs one of two UI jobs, chosen by the constructor that sets kind. Kind 0, built with
 * UnsuspendAccountActivity and a message, hides the loading indicator, shows the message through
 * ToastUtil.showCenter30, logs it and records it as an exception through CrashlyticsUtils. Kind 1,
 * built with a URL and UpgradeResultActivity, starts an ACTION_VIEW intent for that URL so another
 * app can open it.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.wallet.UpgradeResultActivity;

public final class FailureRunnable implements Runnable {
    // 0: report an unsuspend failure; otherwise: open the URL in a browser
    public final int kind;
    public final String value;
    public final Object target;

    /**
     * The two constructors take their arguments in opposite order; the one used decides kind.
     */
    public FailureRunnable(String url, UpgradeResultActivity activity) {
        this.kind = 1;
        this.value = url;
        this.target = activity;
    }

    public FailureRunnable(UnsuspendAccountActivity activity, String msg) {
        this.kind = 0;
        this.target = activity;
        this.value = msg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                UnsuspendAccountActivity unsuspendAccountActivity = (UnsuspendAccountActivity) this.target;
                String msg = this.value;
                Intrinsics.checkNotNullParameter(unsuspendAccountActivity, "this$0");
                unsuspendAccountActivity.dismissLoading();
                ToastUtil.showCenter30(unsuspendAccountActivity, msg);
                CrashlyticsUtils.log(Intrinsics.stringPlus("Unsuspend Account Failed: ", msg));
                CrashlyticsUtils.recordException(msg);
                return;
            }
            default: {
                String url = this.value;
                UpgradeResultActivity upgradeResultActivity = (UpgradeResultActivity) this.target;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Intrinsics.stringPlus("dev requestSuc>>> url:", url);
                // Uri.parse does no checking; if no activity can handle the URI, startActivity
                // throws ActivityNotFoundException.
                intent.setData(Uri.parse(url));
                upgradeResultActivity.startActivity(intent);
                return;
            }
        }
    }
}
