package com.valdenix.hcesdk.pay;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that hand control back to the app that asked for an app-to-app payment.
 */
public final class PayIntentHelper {

    private PayIntentHelper() {
    }

    /**
     * The launch intent of the calling app, in a new task; where it declares no launcher activity,
     * a main-action intent limited to that package.
     */
    public static Intent buildLaunchIntent(Context context, String pkgName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(pkgName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
