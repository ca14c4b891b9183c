package com.valdenix.hcesdk.apdu2;

/**
 * Both methods have empty bodies, so messages and exceptions are dropped.
 */
public class Logger {

    public static void log(String tag, String message) {
    }

    public static void log(String tag, String message, Exception e) {
    }
}
