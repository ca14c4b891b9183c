/*
 * Offers a null-or-empty string test; its static block sets NONE to zero and compiles two
 * patterns.
 */
package com.valdenix.hcesdk.util2;

import java.util.regex.Pattern;

public class StringChecker {

    public static final int NONE;

    static {
        NONE = 0;
        Pattern.compile("\\d+");
        Pattern.compile("^[.0-9a-zA-Z_-]{1,}$");
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty() ;
    }
}
