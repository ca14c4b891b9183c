/*
 * Encrypts a UTF-8 string with a cipher transformation the caller chooses. The key and IV arrive
 * as Base64 text, and the ciphertext is returned as Base64 text.
 */
package com.valdenix.hcesdk.image;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    /**
     * @param input     明文
     * @param key       密钥
     * @param iv        IV 值
     * @param padding   填充模式
     * @param blockMode 分组模式
     * @param algorithm 算法模式
     * @return 加密结果
     */
    public static String encryptAes(String input, String key, String iv, String padding, String blockMode, String algorithm) throws Exception {
        IvParameterSpec ivs = new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT));
        // The label AES256 becomes AES because the key length comes from the decoded key bytes,
        // not from the name. Any other label goes unchanged into both the key spec and the
        // transformation.
        if (algorithm.equals("AES256")) {
            algorithm = "AES";
        }
        SecretKeySpec secretKey = new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), algorithm);
        Cipher cipher = Cipher.getInstance(algorithm + "/" + blockMode + "/" + padding);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivs);
        byte[] encryptedBytes = cipher.doFinal(input.getBytes("UTF-8"));
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }
}
