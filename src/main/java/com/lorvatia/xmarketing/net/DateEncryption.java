/*
 * Appends a digest to a string. Backslashes are stripped first, then the text is hashed with
 * SHA-256, the hex of that hash is hashed with MD5, and the MD5 is appended as 32 uppercase hex
 * characters.
 */
package com.lorvatia.xmarketing.net;

import android.text.TextUtils;

import cn.hutool.core.util.HexUtil;

import java.security.MessageDigest;

public class DateEncryption {

    private static final String TAG = DateEncryption.class.getSimpleName();

    private static final String SHA256 = "SHA-256";
    private static final String MD5 = "MD5";

    private static String enData(String data) {
        StringBuilder temp = new StringBuilder();
        // Empty or null input, or any exception from hashing, yields an empty string, so encode
        // then returns the stripped text alone.
        if (!TextUtils.isEmpty(data)) {
            try {
                byte[] b;
                b = data.getBytes("utf-8");
                MessageDigest messageDigest = MessageDigest.getInstance(SHA256);
                messageDigest.update(b);
                byte[] sbByte = messageDigest.digest();
                String computeSHA256Str = new String(HexUtil.encodeHex(sbByte));

                byte[] finalSHA256 = computeSHA256Str.getBytes();
                //md5 finalSHA256
                String computeByMD5 = "";
                MessageDigest messageDigest2 = MessageDigest.getInstance(MD5);
                messageDigest2.update(finalSHA256);
                byte[] byte2 = messageDigest2.digest();
                computeByMD5 = new String(HexUtil.encodeHex(byte2));
                computeByMD5 = computeByMD5.toUpperCase();
                return computeByMD5;
            } catch (Exception e) {
                e.toString();
            }
        }

        return temp.toString();
    }


    public static String encode(String string) {
        // The pattern matches a single literal backslash, so every backslash is removed and the
        // digest covers the text as returned; a null argument throws a NullPointerException.
        String finalStr = string.replaceAll("\\\\", "");
        return finalStr + enData(finalStr);
    }
}
