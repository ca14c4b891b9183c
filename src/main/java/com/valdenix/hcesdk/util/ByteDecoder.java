/*
 * Decodes with Android's default flags; malformed input throws IllegalArgumentException.
 */
package com.valdenix.hcesdk.util;

import android.util.Base64;

/** Base64 decoding of text held as bytes. */
public class ByteDecoder {

    public static byte[] decode(byte[] base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
