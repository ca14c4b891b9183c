/*
 * Another name for TouchIdCodec.encode, so both give the same value for the same customer number.
 */
package com.valdenix.hcesdk.util;

/**
 * The touch-ID field value: the customer number encrypted.
 */
public class TouchIdUtils {

    public static String generateTouchId(String customerNo) {
        return TouchIdCodec.encode(customerNo);
    }
}
