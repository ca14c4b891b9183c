package com.valdenix.hcesdk.text;

/**
 * Joins a message, a number and a closing text, as in error messages.
 */
public class StringUtil {
    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
