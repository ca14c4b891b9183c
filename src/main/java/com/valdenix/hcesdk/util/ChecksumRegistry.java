/*
 * Every read and write goes to one private SharedPreferences file, so the package's wrapper
 * classes all share its entries, and module names used as checksum keys share one namespace with
 * every other key. Writes use commit, so each call returns only after the value is on disk.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store ("rrtxspfile" SharedPreferences): session values and the checksum of
 * each installed web module (keyed by module name). The several names are the callers' own.
 */
public class ChecksumRegistry {
    /**
     * Name of the store file; changing it leaves every value already saved behind in the old file.
     */
    public static final String FILE = "rrtxspfile";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app; Android caches the instance per name, so
        // fetching it on each call stays cheap.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously, so the value is persisted when this returns, and a call on
        // the main thread blocks it for the write.
        prefs(context).edit().putString(key, value).commit();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * get, getValue and read are this same lookup under other names; put, putValue, save,
     * saveString, setValue and saveChecksum all end in putString.
     */
    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String getValue(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String read(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    /** Records the checksum of the installed module. */
    public static void register(Context context, String module, String checksum) {
        // The module name is the key itself, so registering the same module again replaces its
        // earlier checksum.
        putString(context, module, checksum);
    }

    public static void saveChecksum(Context context, String module, String checksum) {
        putString(context, module, checksum);
    }
}
