/*
 * Both overloads only create the toast, with Toast.LENGTH_SHORT; the caller must call show() on
 * the returned Toast for it to appear.
 */
package om.rrtx.mobile.rrtxcommon.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The plain ("normal") toast of ToastUtil.showToasty: a short toast with the given text.
 */
public class Toasty {

    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }
}
