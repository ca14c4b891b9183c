/*
 * Delegates straight to CommonUtils.getDeviceId with the given context, with no caching or
 * formatting of its own.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.content.Context;

import com.valdenix.hcesdk.util.CommonUtils;

/**
 * The device id of the marketing requests is the one the app reports everywhere else.
 */
public class DeviceUtils {

    public static String getUniqueId(Context context) {
        return CommonUtils.getDeviceId(context);
    }
}
