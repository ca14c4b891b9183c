/*
 * Delegates to the Kotlin standard library's trimIndent, and format is the same call under a
 * second name.
 */
package com.valdenix.hcesdk.text;

import kotlin.text.StringsKt;

/**
 * Removes the common indent of a multi-line text and its blank first and last lines.
 */
public class StringFormatter {

    public static String trimIndent(String text) {
        // Example: "\n    a\n      b\n" becomes "a\n  b".
        return StringsKt.trimIndent(text);
    }

    public static String format(String text) {
        return trimIndent(text);
    }
}
