/*
 * Thin wrappers over android.util.Base64: decode uses DEFAULT, and encode uses NO_WRAP, so its
 * output has no line breaks.
 */
package com.valdenix.hcesdk.common;

import android.util.Base64;

/** Standard Base64. */
public class ByteCodec {

    public static byte[] decode(byte[] base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
