/*
 * One action path; a full request URL is the base URL followed by it.
 */
package com.valdenix.hcesdk.util;

/**
 * Action paths, relative to ApiUrls.BASE_URL like the rest.
 */
public class UrlConstants {
    public static final String QUERY_TOP_UP_POOL = "QUERY_TOP_UP_POOL.do";
}
