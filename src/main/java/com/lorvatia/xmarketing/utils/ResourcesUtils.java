/*
 * Looks up a string resource by id through the context's resources.
 */
package com.lorvatia.xmarketing.utils;

import android.content.Context;

public class ResourcesUtils {
    public static String resToStr(Context context, int res) {
        return context.getResources().getString(res);
    }
}
