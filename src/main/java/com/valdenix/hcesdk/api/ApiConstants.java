/*
 * Holds one backend path constant ending in ".do".
 */
package com.valdenix.hcesdk.api;

/** Backend action paths (relative to ApiUrls.BASE_URL). */
public class ApiConstants {
    public static final String PAY_ORDER_CLOSE = "PAY_ORDER_CLOSE.do";
}
