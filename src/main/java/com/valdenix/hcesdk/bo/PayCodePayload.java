/*
 * Stateless helper that builds the payload string from a customer number and the device clock.
 */
package com.valdenix.hcesdk.bo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The "sarawak pay" payment code shown as QR code and barcode. */
public class PayCodePayload {

    /**
     * The customer number followed by the current minute (yyMMddHHmm), so the code changes with
     * each refresh of the screen and the server can tell a stale code from a fresh one.
     */
    public static String build(String customerNo) {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class.
        // Locale.ENGLISH keeps ASCII digits, and the suffix is always 10 characters long.
        return customerNo + new SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH).format(new Date());
    }
}
