/*
 * Lists how an NFC scan can end, pairing each numeric code with a sub code and a message for the
 * caller, and maps a numeric code back to its entry.
 */
package com.valdenix.hcesdk.result;

/**
 * The codes an NFC scan ends with, each with the sub code and message sent to the caller.
 */
public enum ScanErrorCode {
    FAIL_PARAM(2001, "FAIL_PARAM", "Error input passport"),
    READ_FAIL(2002, "READ_FAIL", "Sorry, scanning failed, please try again"),
    READ_ERROR(2003, "READ_ERROR", "Sorry, scanning failed, please try again"),
    NFC_DISABLED(2004, "NFC_DISABLED", "NFC Turned Off"),
    NFC_NOT_SUPPORT(2005, "NFC_NOT_SUPPORT", "the device not support nfc."),
    CANCEL(3000, "CANCEL", "cancel"),
    NETWORK_ERROR(3001, "NETWORK_ERROR", "Please check your network connection.");

    public final int code;
    public final String subCode;
    public final String messaage;

    ScanErrorCode(int code, String subCode, String messaage) {
        this.code = code;
        this.subCode = subCode;
        this.messaage = messaage;
    }

    /** The entry with this code; an unknown code counts as a read error. */
    public static ScanErrorCode getCode(int code) {
        // This is a linear search over all entries: getCode(2004) gives NFC_DISABLED, while
        // getCode(9999) finds nothing and falls through to READ_ERROR, so callers never receive
        // null.
        for (ScanErrorCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return READ_ERROR;
    }
}
