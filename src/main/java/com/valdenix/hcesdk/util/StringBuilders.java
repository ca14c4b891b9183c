/*
 * A null first throws NullPointerException, since StringBuilder(String) needs a value.
 */
package com.valdenix.hcesdk.util;

/**
 * Starts a string builder from a first piece.
 */
public class StringBuilders {

    public static StringBuilder of(String first) {
        return new StringBuilder(first);
    }
}
