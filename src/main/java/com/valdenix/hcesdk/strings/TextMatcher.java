package com.valdenix.hcesdk.strings;

/**
 * Null-safe text equality; mask is the unused default-argument mask.
 */
public class TextMatcher {

    public static boolean matches(String value, String other, boolean ignoreCase, int mask) {
        if (value == null || other == null) {
            return value == other;
        }
        return ignoreCase ? value.equalsIgnoreCase(other) : value.equals(other);
    }
}
