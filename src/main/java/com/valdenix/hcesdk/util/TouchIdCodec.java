/*
 * The result is whatever AesCipher.encrypt returns for customerNo.
 */
package com.valdenix.hcesdk.util;

/**
 * The touch-ID field value: the customer number encrypted, as QrPaymentModel sends it.
 */
public class TouchIdCodec {

    public static String encode(String customerNo) {
        return AesCipher.encrypt(customerNo);
    }
}
