/*
 * Appends into the caller's builder and returns it for chaining; start and end must be valid
 * substring bounds, or substring throws.
 */
package com.valdenix.hcesdk.format;

public class CardNumberGrouper {

    /** Appends source[start, end) and then the separator, e.g. one block of four card digits and a space. */
    public static StringBuilder appendGroup(String source, int start, int end, StringBuilder sb, String separator) {
        return sb.append(source.substring(start, end)).append(separator);
    }
}
