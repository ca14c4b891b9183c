/*
 * Static helpers: start and newBuilder both return a new StringBuilder seeded with the given text,
 * and subBytes copies a slice of a byte array.
 */
package com.valdenix.hcesdk.credential;

import java.util.Arrays;

/** Builders for messages and a byte-range copy. */
public class MessageBuilder {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder start(String start) {
        return newBuilder(start);
    }

    /** length bytes of data from offset. */
    public static byte[] subBytes(byte[] data, int offset, int length) {
        // Past the end of data the copy is zero-padded, not cut short; e.g. 4 bytes, offset 2,
        // length 4 gives 2 copied bytes plus 2 zeros, and a negative length throws.
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
