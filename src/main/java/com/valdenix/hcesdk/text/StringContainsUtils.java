package com.valdenix.hcesdk.text;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's contains and split with their default arguments; mask is the unused default-argument mask.
 */
public class StringContainsUtils {

    public static boolean contains(CharSequence value, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(value, other, ignoreCase);
    }

    public static List<String> split(CharSequence value, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(value, delimiters, ignoreCase, limit);
    }
}
