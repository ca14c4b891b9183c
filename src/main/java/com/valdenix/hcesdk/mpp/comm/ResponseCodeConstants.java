/*
 * Fixed two-character codes, held as strings like the respCode fields of the responses.
 */
package com.valdenix.hcesdk.mpp.comm;

public class ResponseCodeConstants {
    public final static String OK = "00";
    public final static String SESSION_EXPIRED = "03";
    public final static String INVALID_SESSION = "04";
}
