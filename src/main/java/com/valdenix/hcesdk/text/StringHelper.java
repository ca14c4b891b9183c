/*
 * Two sets of thin factories live here. Nine names each return a new StringBuilder holding the
 * first piece, and five names all build the same two-entry parameter map through paramsOf. create
 * is overloaded by arity: create(s) gives a builder, while create(k1, v1, k2, v2) gives a params
 * map.
 */
package com.valdenix.hcesdk.text;

import com.valdenix.hcesdk.request.RequestParams;

/**
 * Starts string builders from a first piece, and builds two-field request parameter maps.
 */
public class StringHelper {

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder builder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder builderOf(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder begin(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder startBuilder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder withPrefix(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder styled(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder create(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder concat(String first) {
        return new StringBuilder(first);
    }

    /**
     * The key named name, a setting of ours: the system property "paybills.key." + name, empty when
     * unset.
     */
    public static String getKey(String name) {
        // Read on every call, not cached; for name "x" the property looked up is paybills.key.x.
        // An unset property and one set to nothing both come back empty.
        return System.getProperty("paybills.key." + name, "");
    }

    public static <V> RequestParams<String, V> paramsOf(String key1, V value1, String key2, V value2) {
        // key1 is put before key2, and both values share the single type V chosen by the caller.
        RequestParams<String, V> params = new RequestParams<>();
        params.put(key1, value1);
        params.put(key2, value2);
        return params;
    }

    public static <V> RequestParams<String, V> buildParams(String key1, V value1, String key2, V value2) {
        return paramsOf(key1, value1, key2, value2);
    }

    public static <V> RequestParams<String, V> createParams(String key1, V value1, String key2, V value2) {
        return paramsOf(key1, value1, key2, value2);
    }

    public static <V> RequestParams<String, V> create(String key1, V value1, String key2, V value2) {
        return paramsOf(key1, value1, key2, value2);
    }

    public static <V> RequestParams<String, V> of(String key1, V value1, String key2, V value2) {
        return paramsOf(key1, value1, key2, value2);
    }
}
