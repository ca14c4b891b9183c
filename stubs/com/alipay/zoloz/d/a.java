// Stand-in for the Zoloz SDK's environment check (com.alipay.zoloz.d, obfuscated names as the app calls them): whether the app is a debuggable build.
package com.alipay.zoloz.d;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class a {
    public static boolean a(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
