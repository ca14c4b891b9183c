/*
 * Maps the SDK's camera option enums (facing, white balance, flash) to integer codes in three
 * static tables, filled once when the class loads. The tables are mutable HashMaps that any caller
 * can read or change. findKey runs the reverse lookup, turning a stored integer back into its enum
 * key. For example, facingValues gives 1 for Facing.BACK, and findKey(facingValues, 1) yields
 * Facing.BACK.
 */
package com.valdenix.hcesdk.camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valdenix.hcesdk.controls.Control;
import com.valdenix.hcesdk.controls.Facing;
import com.valdenix.hcesdk.controls.Flash;
import com.valdenix.hcesdk.controls.WhiteBalance;

import java.util.HashMap;
import java.util.Map;

@RequiresApi(21)
public class CameraOptionMaps {
    public static final Map<Facing, Integer> facingValues = new HashMap();
    public static CameraOptionMaps instance = null;
    public static final Map<Flash, Integer> flashValues = new HashMap();
    public static final Map<WhiteBalance, Integer> whiteBalanceValues = new HashMap();

    static {
        facingValues.put(Facing.BACK, 1);
        facingValues.put(Facing.FRONT, 0);
        whiteBalanceValues.put(WhiteBalance.AUTO, 1);
        whiteBalanceValues.put(WhiteBalance.CLOUDY, 6);
        whiteBalanceValues.put(WhiteBalance.DAYLIGHT, 5);
        whiteBalanceValues.put(WhiteBalance.FLUORESCENT, 3);
        whiteBalanceValues.put(WhiteBalance.INCANDESCENT, 2);
        flashValues.put(Flash.OFF, 0);
        flashValues.put(Flash.ON, 18);
    }

    /**
     * Returns the first key mapped to the given value, or null if none is.
     */
    @Nullable
    public final <C extends Control, T> C findKey(@NonNull Map<C, T> map, @NonNull T value) {
        // A linear scan in the map's iteration order. For a HashMap that order is unspecified, so
        // if two keys share a value, which one comes back is not fixed. The value argument must be
        // non-null, because equals is called on it.
        for (C key : map.keySet()) {
            if (value.equals(map.get(key))) {
                return key;
            }
        }
        return null;
    }
}
