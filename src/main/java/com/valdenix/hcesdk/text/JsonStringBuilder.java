/*
 * of and open behave the same: each returns a new synchronized StringBuffer that starts with the
 * given text and is ready for appends.
 */
package com.valdenix.hcesdk.text;

/** Starts a buffer for JSON text written by hand. */
public class JsonStringBuilder {

    public static StringBuffer of(String start) {
        return new StringBuffer(start);
    }

    public static StringBuffer open(String start) {
        return new StringBuffer(start);
    }
}
