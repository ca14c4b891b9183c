/*
 * Static helpers that resolve colour resources with ContextCompat.getColor. setTextColorRes and
 * setTint forward to setTextColor, and tint forwards to setBackgroundColor, so each pair behaves
 * the same. bundleOf wraps one string pair in a new Bundle.
 */
package com.valdenix.hcesdk.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets text and background colours from colour resources, and builds one-entry bundles.
 */
public class ViewTintUtils {

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView view) {
        setTextColor(context, colorRes, view);
    }

    public static void setTint(Context context, int colorRes, TextView view) {
        setTextColor(context, colorRes, view);
    }

    public static void setBackgroundColor(Context context, int colorRes, View view) {
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Sets a solid background colour, not a tint list.
     */
    public static void tint(Context context, int colorRes, View view) {
        setBackgroundColor(context, colorRes, view);
    }

    /**
     * Always a fresh Bundle with exactly one string entry; a null value is stored as given.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
