/*
 * Static helpers that change an activity's window so that its status bar takes a solid colour or
 * lets the content show through.
 */
package com.valdenix.hcesdk.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours an activity's status bar, or makes it transparent over the content.
 */
public class StatusBarUtils {

    /** color is "#rrggbb"; a context that is no activity is left as it is. */
    public static void setStatusBarColor(Context context, String color) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            // The translucent flag would override the colour, and the draws-backgrounds flag lets
            // the window paint the bar, so both flags are set before the colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as a
            // value without its leading '#'.
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    public static void setColor(Context context, String color) {
        setStatusBarColor(context, color);
    }

    /** The content is laid out under a transparent status bar. */
    public static void setup(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the bar, and LAYOUT_STABLE keeps the
        // insets fixed as bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * A context that is not an activity is ignored, as in setStatusBarColor.
     */
    public static void setStatusBar(Context context) {
        if (context instanceof Activity) {
            setup((Activity) context);
        }
    }
}
