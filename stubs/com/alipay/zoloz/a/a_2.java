// Stand-in for the Zoloz SDK's configuration (com.alipay.zoloz.a, obfuscated names as the app calls them): the process's upload key, made once.
package com.alipay.zoloz.a;

import android.util.Base64;

import java.security.SecureRandom;

public class a_2 {
    private static a_2 instance;
    private String uploadKey;

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** The upload key: 32 random bytes as Base64, made on the first call. */
    public synchronized String d() {
        if (uploadKey == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            uploadKey = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return uploadKey;
    }
}
