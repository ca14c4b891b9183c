/*
 * Manages a small key hierarchy for hex-encoded data. A KEK is derived with PBKDF2 from the device
 * id and a stored salt, and two 16-byte triple-DES data keys are wrapped under it and saved in
 * ConfigStore as WRAPPED_DEK1 and WRAPPED_DEK2. Keys are held in KeyCache under names such as
 * "KEK", "DEK1" and "DEK2". Because cache entries expire, the decrypt methods call
 * initKeyFromDevice and unwrap a data key from ConfigStore whenever they need it. All symmetric
 * work goes through desCrypt, which takes and returns hex and returns null on any failure.
 */
package com.valdenix.hcesdk.keys;

import com.valdenix.hcesdk.storage.ConfigStore;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.sql.SQLException;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public class CryptoHelper {

      /**
       * One shared generator supplies the salt and every random key byte in this class.
       */
      public static SecureRandom random = new SecureRandom();

    /**
     * Checks if salt and KEK are present. If not will create them.
     * We are storing DEK encrypted with KEK
     */

    static  {
        Security.addProvider(new org.spongycastle.jce.provider.BouncyCastleProvider());

        // Runs once, when the class is first used; initSaltAndKek logs its own exceptions, so the
        // class still loads if setup fails.
        initSaltAndKek();
    }

    /**
     * Makes a fresh 16-byte parity-adjusted key and caches it under name, replacing any entry with
     * that name, before encrypting it. The cached key stays in place even if encryption fails. The
     * cipher c must already be initialised for encryption by the caller. The result is the hex of
     * c's output over the raw 16 key bytes.
     */
    public static String encryptWithCipher(String name, javax.crypto.Cipher c) {
        byte[] keydata = new byte[16];
        random.nextBytes(keydata);
        fixKeyParity(keydata);
        SessionKey k = new SessionKey();
        k.setKey(keydata);
        KeyCache.storeKey(name, k);

        // now we use the cipher to encrypt this key

        String encryptedkeyBytes = null;

        try {

                String encKeyStr = HexUtil.toHex(keydata);

                byte[] encSymmetricKey = null;
                try {
                    // The hex round trip hands c exactly the 16 bytes of keydata.
                    encSymmetricKey = c.doFinal(HexUtil.fromHex(encKeyStr));
                } catch (Exception e) {

                    Logger.log("","Exception in using encrypt using public key : " + e.getMessage());
                    e.printStackTrace();
                }

                encryptedkeyBytes = HexUtil.toHex(encSymmetricKey);

        } catch (Exception e) {
        }

        return encryptedkeyBytes;
    }


    /**
     * Does work only on first run, when SALT_FOR_KEK is missing or empty. The salt must be saved
     * before initKeyFromDevice runs, because the KEK is derived from the salt read back from
     * ConfigStore. The KEK is derived before wrapKey uses it to wrap each data key.
     */
    synchronized public static void initSaltAndKek() {
        String salt = null;
        try {
            salt = ConfigStore.getConfig().getValue("SALT_FOR_KEK");
            if (salt == null || salt.isEmpty()) {
                // store a salt for kek
                byte[] saltbytes = new byte[8];
                random.nextBytes(saltbytes);
                ConfigStore.getConfig().setValue("SALT_FOR_KEK", HexUtil.toHex(saltbytes));

                // setup key
                SessionKey oldKEK = KeyCache.getKey("KEK");
                // initKeyFromDevice returns early while a KEK is cached, so the old entry must be
                // dropped for the KEK to be rederived from the new salt.
                if (oldKEK != null) {
                    // remove old from cache
                    KeyCache.keys.invalidate("KEK");
                }

                initKeyFromDevice();

                ConfigStore.getConfig().setKeyDate(new java.util.Date());

                // wrapKey returns null when DEK1 is already cached, and that null is what gets
                // passed to setValue.
                String carddek = CryptoHelper.wrapKey("DEK1");
                ConfigStore.getConfig().setValue("WRAPPED_DEK1", carddek);

                String macdek = CryptoHelper.wrapKey("DEK2");
                ConfigStore.getConfig().setValue("WRAPPED_DEK2", macdek);
            }
        } catch (Exception ee) {
            Logger.log("","Static initialisation of SALT * KEK failed" + ee.getMessage());
        }

    }

    /**
     * Only when name has no cache entry, makes and caches a new 16-byte key and returns it
     * encrypted under the KEK as hex. Otherwise it returns null, and it also returns null on an
     * exception. The encoded form is the 24-byte K1K2K1 key built by SessionKey, a multiple of the
     * 8-byte block that desCrypt needs with no padding. This gives 48 hex characters in and 48
     * out.
     */
    static public String wrapKey(String name) {
        if (KeyCache.getKey(name) == null) {
            byte[] keydata = new byte[16];
            random.nextBytes(keydata);
            fixKeyParity(keydata);
            SessionKey k = new SessionKey();
            k.setKey(keydata);
            KeyCache.storeKey(name, k);

            try {

                SessionKey tempKey = KeyCache.getKey(name);

                return (desCrypt(KeyCache.getKey("KEK"),
                        HexUtil.toHex(tempKey.key.getEncoded()), Cipher.ENCRYPT_MODE));


            } catch (Exception ee) {

            }

        }

        return null;
    }

    /** Turns a hex key into the key string CryptoTool takes: one char per key byte. */
    public static String processLuk(String hexKey) {
        StringBuilder stringBuilder = new StringBuilder();
        // Reads two hex digits per char, so each char is in 0..255. A trailing odd digit is
        // dropped: "4A0" yields one char, 0x4A.
        for (int i = 0; i < hexKey.length() - 1; i += 2) {
            stringBuilder.append((char) Integer.parseInt(hexKey.substring(i, i + 2), 16));
        }
        return stringBuilder.toString();
    }

    /**
     * Decodes the hex and keeps only the bytes before the last 0x80. If no 0x80 is found, the
     * result is an empty string. The bytes are turned into a String with the platform default
     * charset. Example: "41428000" decodes to 41 42 80 00, the scan stops at index 2, and "AB" is
     * returned.
     */
    public static String removePadding(String data) {
        byte[] dataBytes = HexUtil.fromHex(data);

        // cut the data at the last 0x80 padding marker
        int i = dataBytes.length - 1;
        for (; i >= 0; i--) {
            if (dataBytes[i] == (byte) 0x80)
                break;
        }

        // An index of -1 means no marker was found, so the length is clamped to zero.
        int new_size = i < 0 ? 0 : i;

        byte[] newData = new byte[new_size];
        System.arraycopy(dataBytes, 0, newData, 0, new_size);


        HexUtil.toHex(newData);
        return new String(newData);
    }

    /**
     * Uses RSA with PKCS#1 v1.5 padding. Like encryptWithCipher, it caches the new key under name.
     * Returns null when the cipher cannot be created or the public key is rejected.
     */
    public static String encryptWithPublicKey(String name, java.security.PublicKey publicKey) {
        javax.crypto.Cipher pkCipher = null;
        try {
            pkCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            pkCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return encryptWithCipher(name, pkCipher);
        } catch (NoSuchAlgorithmException e) {
            Logger.log("", "Error, returning null");
            return null;
        } catch (NoSuchPaddingException e) {
            Logger.log("", "Error, returning null");
            return null;
        } catch (InvalidKeyException e) {
            Logger.log("", "Error, returning null");
            return null;
        }

    }


    /**
     * Does nothing while a KEK is cached. Otherwise it runs PBKDF2-HMAC-SHA1 over the device id
     * chars and the stored salt. A null salt or device id is only logged, not rejected.
     */
    static public void initKeyFromDevice() throws SQLException, DBNotInitialisedException {
        SessionKey tempkey = KeyCache.getKey("KEK");
        if (tempkey != null) return;

        if (ConfigStore.getConfig().getValue("SALT_FOR_KEK") == null)
            Logger.log("","Null salt");


        if (DeviceService.getDeviceService().getDeviceId() == null)
            Logger.log("", "Null deviceid");


        byte[] saltBytes = HexUtil.fromHex(ConfigStore.getConfig().getValue("SALT_FOR_KEK"));
        // derive the KEK from the device id and the salt


        char[] pwd = DeviceService.getDeviceService().getDeviceId().toCharArray();

        SessionKey kek = new SessionKey();
        HexUtil.toHex(saltBytes);

        byte[] keyBytes = null;
        try {
            // 1000 iterations, 192 bits = 24 bytes, the full DESede length, so setKey uses the
            // bytes as they are and does not expand them.
            java.security.spec.KeySpec spec = new javax.crypto.spec.PBEKeySpec(pwd, saltBytes, 1000, 192);

            keyBytes = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (Exception ee) {
            // If derivation fails, setKey gets null and logs the failure. The SessionKey is still
            // cached with its key field unset, so later desCrypt calls with it return null.
            keyBytes = null;
        }
        try {
            kek.setKey(keyBytes);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        // KeyCache expires this entry 300 seconds after it is written; the next initKeyFromDevice
        // call derives it again from the same salt and device id.
        KeyCache.storeKey("KEK", kek);

    }

    /**
     * Unwraps the WRAPPED_DEK2 value under the KEK, then decrypts encryptKey with that data key.
     * The DEK2 cache entry is neither read nor refreshed here. Returns null when the final
     * decryption fails.
     */
    static public String decryptWithKek(String encryptKey) throws DBNotInitialisedException, SQLException {
        if (ConfigStore.getConfig().getValue("WRAPPED_DEK2") == null)
            Logger.log("","");
        String kek = ConfigStore.getConfig().getValue("WRAPPED_DEK2");

        // The KEK entry may have expired since the last call, so it is derived again before use.
        initKeyFromDevice();
        SessionKey desKek = KeyCache.getKey("KEK");

        SessionKey unwrapKey = new SessionKey();

        SessionKey kKeyTemp = desKek == null ? null : desKek;
        String keyUnWrap = desCrypt(kKeyTemp, kek, Cipher.DECRYPT_MODE);
        // The unwrapped bytes are the 24-byte key that wrapKey encrypted, so setKey builds the
        // DESede key from them unchanged.
        unwrapKey.setKey(HexUtil.fromHex(keyUnWrap));

        String decryptedData = desCrypt(unwrapKey, encryptKey, Cipher.DECRYPT_MODE);
        if (decryptedData == null)
            return null;

        return decryptedData;
    }


    /**
     * Works like decryptWithKek, but with the data key unwrapped from WRAPPED_DEK1; a null result
     * is logged and returned.
     */
    static public String decryptCardData(String ciphertext) throws DBNotInitialisedException, SQLException {

        String carddata = ConfigStore.getConfig().getValue("WRAPPED_DEK1");


        initKeyFromDevice();
        SessionKey desKek = KeyCache.getKey("KEK");

        SessionKey unwrapKey = new SessionKey();

        String keyunwrap = desCrypt(desKek, carddata, Cipher.DECRYPT_MODE);
        unwrapKey.setKey(HexUtil.fromHex(keyunwrap));

        String cleartext = desCrypt(unwrapKey, ciphertext, Cipher.DECRYPT_MODE);
        if (cleartext == null)
            Logger.log("","Null clear Text in decrypt card data");
        return cleartext;
    }

    /**
     * dek1 and dek2 are cache names. The decrypt key comes only from the cache. The encrypt key
     * falls back to unwrapping WRAPPED_DEK1 or WRAPPED_DEK2, matched case-insensitively, and is
     * not stored back. For any other name it stays a SessionKey with no key, and the final
     * desCrypt returns null.
     */
    public static String decryptAndReEncrypt(String dek1, String dek2, String ciphertext) throws SQLException, DBNotInitialisedException {

        SessionKey decryptKey = KeyCache.getKey(dek1);
        SessionKey encryptKey = KeyCache.getKey(dek2);

        if (decryptKey == null)
            Logger.log("","[decryptAndReEncryptUsingDEK] null decryptkey");
        if (encryptKey == null) {
            if (KeyCache.getKey("KEK") == null)
                initKeyFromDevice();
            SessionKey kek = KeyCache.getKey("KEK");
            if (kek == null)
                Logger.log("","[decryptAndReEncryptUsingDEK] KEK is null");
            String encKey = null;
            encryptKey = new SessionKey();

            if (dek2.equalsIgnoreCase("DEK1")) {
                encKey = ConfigStore.getConfig().getValue("WRAPPED_DEK1");
                String dek = desCrypt(kek, encKey, Cipher.DECRYPT_MODE);
                encryptKey.setKey(HexUtil.fromHex(dek));
            } else if (dek2.equalsIgnoreCase("DEK2")) {
                encKey = ConfigStore.getConfig().getValue("WRAPPED_DEK2");
                String dek = desCrypt(kek, encKey, Cipher.DECRYPT_MODE);
                encryptKey.setKey(HexUtil.fromHex(dek));
            } else {
                Logger.log("","[decryptAndReEncryptUsingDEK] unknown deks : " + dek2);
            }
        }

        if (decryptKey == null)
            Logger.log("","[decryptWithKey1EncryptWithKey2] null key1");

        if (ciphertext == null)
            Logger.log("","[decryptWithKey1EncryptWithKey2] null cipherText");

        Objects.toString(decryptKey);
        // With no cached dek1 key, desCrypt catches the failure and this yields null.
        String clearText = desCrypt(decryptKey, ciphertext, Cipher.DECRYPT_MODE);
        Objects.toString(decryptKey);


        // Block-aligned plaintext from the first step gives ciphertext of the same length under
        // the second key.
        clearText = desCrypt(encryptKey, clearText, Cipher.ENCRYPT_MODE);

        return clearText;
    }

    /**
     * Runs DESede in CBC mode with no padding, so the input must be a whole number of 8-byte
     * blocks (16 hex characters each); otherwise doFinal throws. Any exception, including a null
     * key, is logged and null is returned. An opmode other than encrypt or decrypt also returns
     * null.
     */
    public static String desCrypt(SessionKey key,
                                   String ciphertext, int opmode) {
        try {
            if (ciphertext == null)
                Logger.log("", "");
            Cipher des;
            des = Cipher.getInstance("DESede/CBC/NoPadding");
            // The IV is all zeros in both directions, so decryption matches encryption, and equal
            // plaintexts under one key give equal ciphertexts.
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            if (opmode == Cipher.ENCRYPT_MODE) {
                des.init(Cipher.ENCRYPT_MODE, key.key, iv);

            } else if (opmode == Cipher.DECRYPT_MODE) {
                des.init(Cipher.DECRYPT_MODE, key.key, iv);

            } else {
                return null;
            }

            byte[] cipherBytes = HexUtil.fromHex(ciphertext);

            byte[] resultBytes = des.doFinal(cipherBytes);
            String resultStr = HexUtil.toHex(resultBytes);

            return resultStr;

        } catch (Exception ex) {
            Logger.log("", "errro in decrypting " + ex.getMessage());
            if (ciphertext == null)
                Logger.log("","Null cipher text");
            if (key == null || key.key == null) Logger.log("","Null key object ");
        }

        return null;
    }

    /**
     * Sets each byte's low bit so the byte has an odd number of one bits, as DES key bytes expect.
     * Example: 0x00 becomes 0x01, and 0x03 becomes 0x02. The upper seven bits are kept.
     */
    public static void fixKeyParity(byte[] key) {

        for (int i = 0; i < key.length; i++) {
            // parity of bits 1..7, inverted, gives the low bit needed for odd parity
            int tempbit = (key[i] >> 1) ^ (key[i] >> 2) ^ (key[i] >> 3)
                    ^ (key[i] >> 4) ^ (key[i] >> 5) ^ (key[i] >> 6)
                    ^ (key[i] >> 7);
            tempbit ^= 1;
            // Sign extension from shifting a negative byte affects only the high bits, and the
            // mask keeps bit 0, so negative bytes get the same result.
            tempbit &= 1;

            // keep the upper seven bits and set the parity bit
            key[i] = (byte)((key[i] & (byte)0xFE) | (byte)tempbit);
        }

    }

}
