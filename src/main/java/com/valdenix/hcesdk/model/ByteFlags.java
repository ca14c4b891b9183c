/*
 * Wraps an int flag value, and FULL holds 0xFF with all eight low bits set.
 */
package com.valdenix.hcesdk.model;

public class ByteFlags {

    public ByteFlags(int value) {
        this.value = value;
    }

    public static final ByteFlags FULL = new ByteFlags(0xFF);

    public int value;

}
