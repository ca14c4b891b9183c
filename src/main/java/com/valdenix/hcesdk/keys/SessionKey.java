/*
 * Holds a DESede SecretKey built from raw key bytes. A 16-byte key is widened to the 24-byte
 * K1K2K1 form. Other lengths go straight to DESedeKeySpec. If setKey fails, the failure is logged
 * and the existing key is left in place, which for a new object is null.
 */
package com.valdenix.hcesdk.keys;

import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.DESedeKeySpec;

// The key object used in all operations
public class SessionKey {

    public javax.crypto.SecretKey key;
    public String keyName;
    /**
     * Set from the wall clock, in milliseconds, when the object is constructed.
     */
    public long createdAt = System.currentTimeMillis();



   /**
    * A null input is logged and then fails at k.length. That exception is caught and logged, and
    * key stays as it was.
    */
   public void setKey(byte[] keybytes) {

        if (keybytes == null)
            Logger.log("","");
        byte[] k = keybytes;
        HexUtil.toHex(k);

        try {
            javax.crypto.SecretKey tripleDesKey;
            javax.crypto.SecretKeyFactory skf;
            DESedeKeySpec spec = null;
            // Example: bytes K1 (0..7) and K2 (8..15) become K1 K2 K1. This gives two-key triple
            // DES inside a 24-byte key.
            if (k.length == 16) {
                // double-length key: append the first 8 bytes to form K1K2K1

                byte[] keyData = new byte[24];
                System.arraycopy(k, 0, keyData, 0, k.length);
                System.arraycopy(k, 0, keyData, 16, 8);
                spec = new DESedeKeySpec(keyData);

            } else {
                // DESedeKeySpec uses the first 24 bytes. Fewer bytes make it throw, and the
                // exception is caught and logged below.
                spec = new DESedeKeySpec(k);
            }

            skf = javax.crypto.SecretKeyFactory.getInstance("DESede");

            tripleDesKey = skf.generateSecret(spec);
            key = tripleDesKey;

            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");

            cipher.init(Cipher.ENCRYPT_MODE, tripleDesKey);
            // key check value
            HexUtil.toHex(cipher.doFinal(new byte[8])).substring(0, 6);

        } catch (Exception ex) {
            Logger.log("", "Exception in set key : " + ex.getMessage());
        }
    }
}
