/*
 * Keeps one lazily created instance; getInstance is synchronized so concurrent first calls build a
 * single object, and MyApplication.instance must already be set or the first call throws.
 */
package com.valdenix.hcesdk.engine;

import android.content.Context;

import com.valdenix.hcesdk.mlcore.MlAppConfig;

import my.gov.norlenix.paybills.MyApplication;

/**
 * The default ML application configuration, built on first use from the application context.
 */
public class AnalyzerEngine extends MlAppConfig {
    private static AnalyzerEngine instance;

    public AnalyzerEngine(Context context) {
        super(context);
    }

    public static synchronized AnalyzerEngine getInstance() {
        if (instance == null) {
            instance = new AnalyzerEngine(MyApplication.instance.getApplicationContext());
        }
        return instance;
    }
}
