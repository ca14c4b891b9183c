/*
 * Reads the installed package's version code through PackageManager, and the brand, model and OS
 * release strings from android.os.Build. All methods are static and keep no state.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App version and device description sent with the marketing requests.
 */
public class AppInfoUtils {

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only, which already holds versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
