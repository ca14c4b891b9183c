/*
 * Keeps the metrics in use in sMetrics, set by init or by adaptWidth, and converts between pt and
 * px through xdpi, where 1pt is xdpi/72 pixels. adaptWidth changes the xdpi of the given
 * Resources' metrics in place so that designWidth pt span widthPixels. E.g. 1080px with a design
 * width of 360 gives xdpi 216, so 1pt is 3px.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by width: a layout designed for a screen designWidth pt wide fills the real
 * width, by setting xdpi so that designWidth pt equal the screen width in pixels.
 */
public class AdaptScreenUtils {
    private static DisplayMetrics sMetrics;

    public static void init(Context context) {
        sMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static Resources adaptWidth(Resources resources, int designWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.xdpi = metrics.widthPixels * 72f / designWidth;
        sMetrics = metrics;
        return resources;
    }

    public static int pt2Px(float ptValue) {
        // 10pt at xdpi 216 gives 30px. Adding 0.5 before the int cast rounds positive values to
        // the nearest pixel.
        return (int) (ptValue * metrics().xdpi / 72f + 0.5f);
    }

    public static int px2Pt(float pxValue) {
        return (int) (pxValue * 72f / metrics().xdpi + 0.5f);
    }

    private static DisplayMetrics metrics() {
        // Until init or adaptWidth has run, the system metrics are used.
        return sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
    }
}
