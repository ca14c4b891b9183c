/*
 * Appends each part to the caller's builder in order and returns the builder's whole text,
 * including anything it already held.
 */
package com.valdenix.hcesdk.text;

public class ConcatUtils {

    /** Appends the parts to builder and returns its whole text. */
    public static String joinParts(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
