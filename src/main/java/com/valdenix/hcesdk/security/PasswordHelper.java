/*
 * Static entry point that passes all four arguments unchanged to MapBuilder.putPassword.
 */
package com.valdenix.hcesdk.security;

import android.content.Context;

import com.valdenix.hcesdk.collections.MapBuilder;

import java.util.Map;

/**
 * Adds an encrypted password field to a request map.
 */
public class PasswordHelper {

    public static void putPassword(Context context, String password, Map map, String key) {
        MapBuilder.putPassword(context, password, map, key);
    }
}
