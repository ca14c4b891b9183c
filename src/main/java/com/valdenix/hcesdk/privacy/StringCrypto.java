/*
 * Decrypts text with AesCipher, taking its leading 32 characters as a separate prefix, and reads
 * the plaintext as UTF-8.
 */
package com.valdenix.hcesdk.privacy;

import android.util.Pair;

import com.valdenix.hcesdk.util.AesCipher;
import com.valdenix.hcesdk.messages.ValidationMessages;

import java.nio.charset.Charset;

public class StringCrypto {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Decrypts hex text whose first 32 characters are a hex prefix passed along with the key.
     */
    public static String decrypt(String data, String key) {
        Pair parts;
        // Null data, or data shorter than 32 characters, goes whole as the payload with an empty
        // prefix. Exactly 32 characters leaves an empty payload.
        if (data != null && data.length() >= 32) {
            String prefixHex = data.substring(0, 32);
            String payloadHex = data.substring(32);
            byte[] prefix = ValidationMessages.toBytes(prefixHex);
            parts = new Pair(prefix, payloadHex);
        } else {
            parts = new Pair(new byte[0], data);
        }

        // The payload and key both pass through ValidationMessages.toBytes; the prefix bytes go in
        // as the third argument of AesCipher.decrypt.
        byte[] plain = AesCipher.decrypt(ValidationMessages.toBytes((String)parts.second),
                ValidationMessages.toBytes(key), (byte[])parts.first);
        return new String(plain, UTF8);
    }
}
