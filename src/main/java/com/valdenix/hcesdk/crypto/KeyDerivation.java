package com.valdenix.hcesdk.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class KeyDerivation {

    /**
     * Derives a key from the given password with a SecretKeyFactory.
     *
     * @param password   The password to derive the key from.
     * @param salt       The salt value.
     * @param iterations The iteration count.
     * @param keyLength  The desired key length in bits.
     * @param flag       Selects which SecretKeyFactory instance is used.
     * @return The derived key, or an empty array on failure.
     */
    public static byte[] deriveKey(char[] password, byte[] salt, int iterations, int keyLength, boolean flag) {
        try {
            PBEKeySpec keySpec = new PBEKeySpec(password, salt, iterations, keyLength);
            SecretKeyFactory keyFactory = flag ? SecretKeyFactory.getInstance("") : SecretKeyFactory.getInstance("");
            return keyFactory.generateSecret(keySpec).getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException exception) {
            exception.getMessage();
            return new byte[0];
        }
    }
}
