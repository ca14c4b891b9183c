package com.valdenix.hcesdk.params;

import java.util.HashMap;

/** A request map started with one field; callers add the rest. */
public class HttpParams {

    public static <V> HashMap<String, V> of(String name, V value) {
        HashMap<String, V> params = new HashMap<>();
        params.put(name, value);
        return params;
    }

    public static <V> HashMap<String, V> mapOf(String name, V value) {
        return of(name, value);
    }

    public static <V> HashMap<String, V> create(String name, V value) {
        return of(name, value);
    }

    public static <V> HashMap<String, V> createParams(String name, V value) {
        return of(name, value);
    }
}
