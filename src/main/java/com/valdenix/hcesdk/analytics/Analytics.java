/*
 * Static helper that writes one encoded value into a caller's map. It reads the session's customer
 * number, replaces target with replacement, encodes the result with TouchIdCodec, and stores it
 * under key. putParam, putField, track and logEvent all delegate to putValue unchanged.
 */
package com.valdenix.hcesdk.analytics;

import com.valdenix.hcesdk.util.TouchIdCodec;

import java.util.Map;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;

/**
 * Puts the fingerprint token under key: the customer number with target replaced by replacement
 * (the "P" prefix dropped), encoded as the other touchID senders do.
 */
public class Analytics {

    public static void putValue(String target, String replacement, Map<String, ? super String> map, String key) {
        // String.replace replaces every occurrence; example: customer number "P1234" with target
        // "P" and replacement "" gives "1234" before encoding. An existing key is overwritten.
        map.put(key, TouchIdCodec.encode(SessionDataPlugin.getCustomerNo().replace(target, replacement)));
    }

    // The presenters call the same step under these names.
    public static void putParam(String target, String replacement, Map<String, ? super String> map, String key) {
        putValue(target, replacement, map, key);
    }

    public static void putField(String target, String replacement, Map<String, ? super String> map, String key) {
        putValue(target, replacement, map, key);
    }

    public static void track(String target, String replacement, Map<String, ? super String> map, String key) {
        putValue(target, replacement, map, key);
    }

    public static void logEvent(String target, String replacement, Map<String, ? super String> map, String key) {
        putValue(target, replacement, map, key);
    }
}
