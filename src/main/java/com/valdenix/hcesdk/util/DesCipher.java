/*
 * Runs DES over a byte array, encrypting or decrypting according to the Cipher mode passed in.
 * getInstance creates the shared object once and registers CryptoProvider with Security only if no
 * provider of that name is present, so repeated calls never add it twice. process builds a fresh
 * Cipher and key on every call, keeping no state between calls.
 */
package com.valdenix.hcesdk.util;

import java.security.Provider;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import com.valdenix.hcesdk.provider.CryptoProvider;

public class DesCipher {

    public static DesCipher instance = null;

    public static DesCipher getInstance() {
        if (instance == null) {
            instance = new DesCipher();

            // check if the provider already exists
            Provider provider = Security.getProvider(new CryptoProvider().getName());
            if (provider == null) {
                Security.addProvider(new CryptoProvider());
            }
        }
        
        return instance;
    }

    public final byte[] process(byte[] data, byte[] key, byte[] iv, int opmode) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS7Padding");

        IvParameterSpec ivParam = new IvParameterSpec(iv);
        
        // The key is cut or zero-padded to exactly 8 bytes, the length DESKeySpec reads. A 5-byte
        // key fills bytes 0 to 4 and leaves 5 to 7 at zero; a 12-byte key keeps only its first 8
        // bytes.
        byte[] newKey = new byte[8];
        for (int i = 0; i < key.length && i < 8; ++i) {
            newKey[i] = key[i];
        }

        DESKeySpec specDES = new DESKeySpec(newKey);
        
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey  = factory.generateSecret(specDES);
        
        c.init(opmode, secretKey);

        byte[] out = c.doFinal(data);

        return out;
    }
}
