/*
 * Holds a transparent default color value for other code to read.
 */
package com.valdenix.hcesdk.util;

import android.graphics.Color;

public class ColorConstants {

    public static final int defaultValue = Color.TRANSPARENT;

    static {
        Color.parseColor("#ff1e90ff");
    }
}
