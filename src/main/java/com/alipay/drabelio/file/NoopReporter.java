/*
 * Every reporting method only calls isEnabled, which returns false, and discards the result, so
 * reports, warnings and exceptions passed here have no effect.
 */
package com.alipay.drabelio.file;

public class NoopReporter {

    public static void report(String str, String str2) {
        isEnabled();
    }

    public static void warn(String str, String str2) {
        isEnabled();
    }

    public static void reportException(String str, Exception exc) {
        isEnabled();
    }

    private static boolean isEnabled() {
        return false;
    }
}
