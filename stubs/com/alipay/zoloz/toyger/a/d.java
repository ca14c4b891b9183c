// Stand-in for the Zoloz toyger SDK (com.alipay.zoloz.toyger, obfuscated names as the app calls them): the key of one blob, made for the given upload key.
package com.alipay.zoloz.toyger.a;

import java.security.SecureRandom;

public class d {
    public final String uploadKey;
    private byte[] key;

    public d(String uploadKey) {
        this.uploadKey = uploadKey;
    }

    /** The blob's AES key: 16 random bytes, made on the first call. */
    public synchronized byte[] a() {
        if (key == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
        }
        return key;
    }
}
