/*
 * Static helper, never instantiated, that resolves a colour resource id against a Context through
 * ContextCompat and applies the colour to a TextView.
 */
package com.valdenix.hcesdk.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets a text colour given as a colour resource.
 */
public final class TextColorHelper {

    private TextColorHelper() {
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
