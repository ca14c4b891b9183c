package com.valdenix.hcesdk.f7;

import java.util.HashMap;

/** Request parameter maps. */
public class a {

    /** A map holding the one pair key=value. */
    public static HashMap<String, Object> d(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
