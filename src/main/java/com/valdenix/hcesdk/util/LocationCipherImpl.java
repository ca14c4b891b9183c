/*
 * Both cipher methods ignore transFlag and hand back target itself, so a null target returns null.
 */
package com.valdenix.hcesdk.util;

import com.valdenix.hcesdk.location2.LocationCipher;

import java.text.Normalizer;

/**
 * The location data cipher, and the sort key used to order and index contact names. No location
 * key is configured in this build, so encrypt and decrypt pass the text through unchanged (as
 * LocationSecurityManager does when it has no cipher).
 */
public class LocationCipherImpl implements LocationCipher {

    @Override
    public String encrypt(String target, String transFlag) {
        return target;
    }

    @Override
    public String decrypt(String target, String transFlag) {
        return target;
    }

    /**
     * The text without accents (é → e), so names sort and index by their base letter; words are
     * joined by separator when one is given.
     */
    public static String toSortKey(String text, String separator) {
        // NFD splits each accented letter into its base letter plus a combining mark, and removing
        // \p{M} drops the marks: "José" becomes "Jose". A null text throws NullPointerException.
        String key = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        // With a separator, the outer spaces are trimmed and each run of whitespace becomes one
        // separator: " Ana  Maria " with "_" gives "Ana_Maria"; a null separator leaves the
        // spacing as it is.
        return separator == null ? key : key.trim().replaceAll("\\s+", separator);
    }
}
