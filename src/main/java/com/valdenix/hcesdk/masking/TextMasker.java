/*
 * Masks text by hiding alternate characters. charPattern decides which characters count, and mask
 * replaces every second counted one. maskIfEnabled chooses between the masked and the raw text.
 * logMasked only calls it with masking off.
 */
package com.valdenix.hcesdk.masking;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TextMasker {
    /**
     * The pattern is tested against one character at a time, so it matches a digit, an ASCII
     * letter, a CJK ideograph, or the literal '|' that sits inside the letter class.
     */
    public static final Pattern charPattern = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    public static void logMasked(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            maskIfEnabled(message, false);
        }
    }

    /**
     * Replaces every second letter, digit or CJK character with '*'.
     */
    public static String mask(String text) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int length = text.length();
        // A one-character input always becomes "*", even if it is punctuation.
        if (1 == length) {
            return String.valueOf('*');
        }
        StringBuilder sb = new StringBuilder(length);
        // The counter advances only on matching characters. Other characters are copied and do not
        // shift the alternation. For example, "ab-12" becomes "a*-1*".
        int i = 1;
        for (int index = 0; index < length; index++) {
            char charAt = text.charAt(index);
            if (charPattern.matcher(String.valueOf(charAt)).matches()) {
                if (i % 2 == 0) {
                    charAt = '*';
                }
                i++;
            }
            sb.append(charAt);
        }
        return sb.toString();
    }

    public static String maskIfEnabled(String text, boolean enabled) {
        StringBuilder sb = new StringBuilder(512);
        // Null or empty text gives "" rather than null.
        if (!TextUtils.isEmpty(text)) {
            if (enabled) {
                sb.append(mask(text));
            } else {
                sb.append(text);
            }
        }
        return sb.toString();
    }
}
