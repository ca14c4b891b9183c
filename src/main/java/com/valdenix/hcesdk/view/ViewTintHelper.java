/*
 * setTint and applyTextColor both resolve a colour resource and set it as text colour. applyColor
 * takes a drawable resource instead.
 */
package com.valdenix.hcesdk.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets a view's text colour from a colour resource, or its background from a drawable resource.
 */
public class ViewTintHelper {

    public static void setTint(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void applyTextColor(Context context, int colorRes, TextView view) {
        setTint(context, colorRes, view);
    }

    /**
     * Replaces the whole background drawable, so the id must name a drawable, not just a colour.
     */
    public static void applyColor(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
