/*
 * Keeps the application context in a static field for code that has no context of its own, and
 * reads manifest meta-data as text; init must run before anything reads context.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** App-wide context and manifest meta-data. */
public class AppContextHolder {
    /**
     * Null until init runs; being static, it stays set for the rest of the process.
     */
    public static Context context;

    /** Keeps the application context for later use. */
    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so an Activity given here
        // is not kept alive by the static field.
        AppContextHolder.context = context.getApplicationContext();
    }

    /** The manifest &lt;meta-data&gt; value of name as text; null when it is absent. */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            // Non-text values pass through String.valueOf, so an integer meta-data value 5 comes
            // back as "5".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
