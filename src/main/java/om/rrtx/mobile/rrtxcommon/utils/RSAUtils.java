/*
 * Turns a Base64 X.509 key into a PublicKey, then encrypts strings with that key using PKCS#1 v1.5
 * padding and returns Base64 without line breaks. A caller gets the key once with getPublicKey and
 * passes it to specialEncrypt for each value.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the membership requests: the server hands out an X.509 public key in Base64
 * (key/encrypt/pub) and values are sent encrypted with it.
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey getPublicKey(String publicKeyBase64) throws Exception {
        // Malformed Base64 or key bytes throw; unlike specialEncrypt, this method passes errors to
        // the caller.
        byte[] encoded = Base64.decode(publicKeyBase64, Base64.NO_WRAP);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Encrypts the UTF-8 bytes of data and returns them in Base64; null when data or key is
     * missing or encryption fails.
     */
    public static String specialEncrypt(String data, PublicKey publicKey) {
        if (data == null || publicKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 padding takes 11 bytes, so a 2048-bit key fits at most 245 UTF-8 bytes.
            // Longer data makes doFinal throw, and the method returns null.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
