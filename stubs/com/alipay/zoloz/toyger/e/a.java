// Stand-in for the Zoloz toyger SDK (com.alipay.zoloz.toyger, obfuscated names as the app calls them): a blob ready to upload, encrypted with its key (AES/CBC, the IV first) and signed (HMAC-SHA256 of the blob).
package com.alipay.zoloz.toyger.e;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class a {
    /** The content sent. */
    public byte[] a;
    /** Its signature. */
    public byte[] b;

    public a(byte[] blob, byte[] key, boolean encrypt) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            b = mac.doFinal(blob);
            if (!encrypt) {
                a = blob;
                return;
            }
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(blob);
            a = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, a, 0, iv.length);
            System.arraycopy(body, 0, a, iv.length, body.length);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
