// Stand-in for HMS Location logging (com.huawei.hms.support.api.location.common): writes to android.util.Log with the request's tid.
package com.huawei.hms.support.api.location.common;

import android.util.Log;

public class HMSLocationLog {
    public static void i(String tag, String tid, String message) {
        Log.i(tag, "[" + tid + "] " + message);
    }

    public static void e(String tag, String tid, String message) {
        Log.e(tag, "[" + tid + "] " + message);
    }
}
