/*
 * Holds config.xml preference values. Names are lower-cased with the English locale in both set
 * and get, so "Fullscreen" and "fullscreen" share one entry, and a later set replaces an earlier
 * one.
 */
package com.valdenix.hcesdk.io;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The &lt;preference&gt; values of config.xml, keyed by lower-case name. */
public class ConfigPreferences {
    public final Map<String, String> values = new HashMap<>();

    public void set(String name, String value) {
        values.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    /** The named preference as a boolean; defaultValue when it is not set. */
    public boolean getBoolean(String name, boolean defaultValue) {
        String value = values.get(name.toLowerCase(Locale.ENGLISH));
        // parseBoolean gives true only for "true" in any letter case; other text such as "yes" or
        // "1" gives false, not the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
