/*
 * Static helper that asks the package manager for another app's launcher intent; callers must
 * check for null before starting it.
 */
package com.valdenix.hcesdk.launch;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that open other installed apps.
 */
public class PackageIntents {

    /** The launch intent of packageName, null when that app is not installed or has no launcher screen. */
    public static Intent launchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
