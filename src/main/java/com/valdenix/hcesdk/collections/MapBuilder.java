/*
 * Static helpers for request maps. of pairs up a flat argument list into a new HashMap, with
 * hashMapOf and build as plain aliases of it. putPassword stores a password encrypted with
 * AesEncryptor under a caller-chosen key, and addSecure is its alias.
 */
package com.valdenix.hcesdk.collections;

import android.content.Context;

import com.valdenix.hcesdk.util.AesEncryptor;

import java.util.HashMap;
import java.util.Map;

import my.gov.norlenix.paybills.utils.KeyUtils;

/**
 * Builds request maps from key, value pairs and adds encrypted password fields to them.
 */
public class MapBuilder {

    /** A map of the given pairs: (k1, v1, k2, v2, ...); later keys overwrite earlier ones. */
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> of(Object... keysAndValues) {
        HashMap<K, V> map = new HashMap<>();
        // The i + 1 bound drops an odd trailing key, so of("a", 1, "b") gives {a=1}; the casts are
        // unchecked, so wrong types fail only when values are read.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    public static <K, V> HashMap<K, V> hashMapOf(Object... keysAndValues) {
        return of(keysAndValues);
    }

    public static <K, V> HashMap<K, V> build(Object... keysAndValues) {
        return of(keysAndValues);
    }

    /** Puts the password under key, encrypted with the app's password key, as every password field is sent. */
    @SuppressWarnings("unchecked")
    public static void putPassword(Context context, String password, Map map, String key) {
        // A new encryptor on every call, keyed from the given context's KeyUtils.getBK3.
        map.put(key, AesEncryptor.withKey(KeyUtils.getBK3(context)).encrypt(password));
    }

    public static void addSecure(Context context, String password, Map map, String key) {
        putPassword(context, password, map, key);
    }
}
