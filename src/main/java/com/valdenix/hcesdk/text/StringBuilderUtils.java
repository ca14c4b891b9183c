/*
 * Returns a fresh mutable builder holding the prefix; each call makes a new one.
 */
package com.valdenix.hcesdk.text;

/**
 * Starts a string builder from a prefix.
 */
public class StringBuilderUtils {

    public static StringBuilder prefixBuilder(String prefix) {
        return new StringBuilder(prefix);
    }
}
