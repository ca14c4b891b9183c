/*
 * Resolves the colour resource with ContextCompat.getColor and applies it as a solid background,
 * replacing any drawable the view had.
 */
package com.valdenix.hcesdk.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Sets a view's background colour from a colour resource.
 */
public class ViewColorUtils {

    public static void setBackgroundColor(Context context, int colorRes, View view) {
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }
}
