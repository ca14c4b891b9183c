/*
 * Each call returns a new mutable HashMap with one entry, e.g. of("id", 5) gives {id=5}, so
 * callers can add more parameters.
 */
package com.valdenix.hcesdk.f7;

import java.util.HashMap;

/** Request parameter maps. */
public class ParamMaps {

    /** A map holding the one pair key=value. */
    public static HashMap<String, Object> of(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
