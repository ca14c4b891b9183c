/*
 * Asks the package manager for the launch intent of another installed app, given its package name.
 */
package com.valdenix.hcesdk.app;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {

    /** The launcher intent of the installed app with this package name, or null if there is none. */
    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
