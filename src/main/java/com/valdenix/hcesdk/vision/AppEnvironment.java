/*
 * Holds the context, and getBundle builds a new Bundle each call with the package name under
 * "package_name". Changing one returned bundle does not affect later ones.
 */
package com.valdenix.hcesdk.vision;

import android.content.Context;
import android.os.Bundle;

/**
 * The application an analyzer works for: its context and the settings sent with each request.
 */
public class AppEnvironment {
    public final Context context;

    public AppEnvironment(Context context) {
        this.context = context;
    }

    /**
     * Application settings passed to the remote detector; currently the package name.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("package_name", context.getPackageName());
        return bundle;
    }
}
