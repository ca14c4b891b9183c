/*
 * Holds one backend path constant ending in ".do".
 */
package com.valdenix.hcesdk.api;

/** Backend action paths (relative to ApiUrls.BASE_URL). */
public class HttpUrls {
    public static final String RECEIVE_COUPON = "RECEIVE_COUPON.do";
}
