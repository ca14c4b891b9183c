/*
 * Static helpers that build a mutable HashMap holding one key and one value.
 */
package com.valdenix.hcesdk.coroutine;

import java.util.HashMap;

/**
 * Request maps that start with one entry; note the value comes before the key.
 */
public final class MapFactory {

    private MapFactory() {
    }

    public static HashMap<String, Object> singleEntryMap(Object value, String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Same as singleEntryMap; callers may add more entries to the returned map.
     */
    public static HashMap<String, Object> createMap(Object value, String key) {
        return singleEntryMap(value, key);
    }
}
