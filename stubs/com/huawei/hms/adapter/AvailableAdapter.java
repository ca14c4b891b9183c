// Stand-in for HMS Core base (com.huawei.hms.adapter): checks for HMS Core of at least a given version and offers its install page as the resolution.
package com.huawei.hms.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.huawei.hms.api.HuaweiApiAvailability;

public class AvailableAdapter {
    /** Result codes: 0 success, 1 missing, 2 older than the minimum version. */
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private final int minVersion;

    public AvailableAdapter(int minVersion) {
        this.minVersion = minVersion;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(HuaweiApiAvailability.SERVICES_PACKAGE, 0);
            return info.versionCode >= minVersion ? HuaweiApiAvailability.SUCCESS : SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (PackageManager.NameNotFoundException e) {
            return HuaweiApiAvailability.SERVICE_MISSING;
        }
    }

    public boolean isUserResolvableError(int result) {
        return result == HuaweiApiAvailability.SERVICE_MISSING || result == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    /** Opens the store page of HMS Core; the activity gets requestCode back. */
    public void startResolution(Activity activity, int requestCode) {
        // Opens a market page and does nothing when no app handles it; HMS Core runs its own
        // install or update flow with a callback.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HuaweiApiAvailability.SERVICES_PACKAGE));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
