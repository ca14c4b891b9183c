package com.valdenix.hcesdk.tasks;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import my.gov.cn.rrtx.plugins.ScannerPlugin;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;

/**
 * Runs one of two fixed actions chosen by kind; target must match that kind's expected type or the
 * cast fails.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 expects a ScannerPlugin.
            case 0:
                ScannerPlugin.invokeJumpScan((ScannerPlugin) this.target);
                return;
            // Any other kind expects an AutoDownWalletSettingActivity and closes it.
            default: {
                Activity activity = (AutoDownWalletSettingActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
