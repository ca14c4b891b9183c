/*
 * Declares five native methods whose work happens in the library that NativeLoader.load brings in
 * from the static initializer, so loading runs before the first call to any of them; on the Java
 * side the class holds only constants and that loading step.
 */
package com.alipay.drabelio.file;

import android.content.Context;

import com.valdenix.hcesdk.loader.NativeLoader;
import com.drabelio.Protected;

@Protected
public class ConfigZip {
    private static final String TAG = "ConfigZipUtil";
    private static final int BUFFER_SIZE = 8192;
    private static final String PARENT_DIR = "../";

    static {
        NativeLoader.load();
    }

    public static native boolean a(Context context, String str, String str2);

    public static native boolean a(String str, String str2);

    public static native boolean b(Context context, String str, String str2);

    private static native boolean c(Context context, String str, String str2);

    private static native void d(Context context, String str, String str2);
}
