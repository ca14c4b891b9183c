/*
 * Static helpers that build mutable HashMaps from one or two key-value pairs; mapOf builds on
 * singletonHashMap and then adds the second pair.
 */
package com.valdenix.hcesdk.helper;

import java.util.HashMap;

/**
 * Builds request maps from one or two key, value pairs.
 */
public class MapHelper {

    public static <K, V> HashMap<K, V> singletonHashMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <K, V> HashMap<K, V> createMap(K key, V value) {
        return singletonHashMap(key, value);
    }

    /**
     * If key2 equals key1, the second value replaces the first and the map holds one entry.
     */
    public static <K, V> HashMap<K, V> mapOf(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = singletonHashMap(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
