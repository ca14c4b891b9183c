package com.valdenix.hcesdk.mlcore;

import android.content.Context;

import com.valdenix.hcesdk.vision.AppEnvironment;

/**
 * Application configuration for the ML analyzers; the unique key tells apps apart in the shared
 * analyzer caches.
 */
public class MlAppConfig extends AppEnvironment {
    public final Context appContext;

    public MlAppConfig(Context context) {
        super(context);
        this.appContext = context;
    }

    public String getUniqueKey() {
        return appContext.getPackageName();
    }
}
