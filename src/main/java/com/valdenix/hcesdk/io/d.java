package com.valdenix.hcesdk.io;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The &lt;preference&gt; values of config.xml, keyed by lower-case name. */
public class d {
    public final Map<String, String> a = new HashMap<>();

    public void set(String name, String value) {
        a.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    /** The named preference as a boolean; defaultValue when it is not set. */
    public boolean a(String name, boolean defaultValue) {
        String value = a.get(name.toLowerCase(Locale.ENGLISH));
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
