/*
 * Shows short toasts with centered text in the roboto_regular.ttf asset font. Both show overloads
 * post their work to the main looper, so they can be called from any thread. They also share one
 * static Toast, so a new message replaces the text of the last one instead of stacking a second
 * toast.
 */
package my.gov.norlenix.paybills.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class NewToastUtils {

    /**
     * The handler is bound to the main looper. Because of this, toast creation and changes always
     * run on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The toast is created on the first call and reused afterwards. It is built from the
     * application context, so it keeps no reference to an activity.
     */
    private static Toast toast = null;

    /**
     * Caches the id of the platform's "message" TextView. The zero check means the lookup runs
     * only until it returns a nonzero id.
     */
    private static int textview_id = 0;

    public static void show(final Context context, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(message);
                }
                // Styling is optional. If the view lookup or the font load throws, the stack trace
                // is printed and the toast is still shown with its default look.
                try {
                    if (textview_id == 0) {
                        textview_id = Resources.getSystem().getIdentifier("message", "id", "android");
                    }
                    TextView tv = (TextView) toast.getView().findViewById(textview_id);
                    tv.setGravity(Gravity.CENTER);

                    // The font is loaded from the assets on every call; it is not cached.
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
                    TextView tvtxt = (TextView) toast.getView().findViewById(textview_id);
                    tvtxt.setTypeface(tf);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                toast.show();
            }
        });
    }

    /**
     * Works like the String overload, but the message comes from a string resource id.
     */
    public static void show(final Context context, final int resId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(resId);
                }
                try {
                    if (textview_id == 0) {
                        textview_id = Resources.getSystem().getIdentifier("message", "id", "android");
                    }
                    TextView tv = (TextView) toast.getView().findViewById(textview_id);
                    tv.setGravity(Gravity.CENTER);
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
                    TextView tvtxt = (TextView) toast.getView().findViewById(textview_id);
                    tvtxt.setTypeface(tf);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }

                toast.show();
            }
        });
    }


}
