/*
 * Shows short toast messages, mostly through one shared Toast kept in mToast, so a new message
 * replaces the text of the toast on screen instead of stacking another. The posting methods hand
 * their work to a Handler on the main looper, so they can be called from any thread, while showImg
 * and showCenterImmediate run directly and need the main thread. Styling reaches into the toast's
 * default view by the system message id cached in textview_id, and any failure there is logged
 * while the toast still appears. showCenter30 instead inflates its own layout into a fresh toast
 * on each call.
 */
package my.gov.norlenix.paybills.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import my.gov.norlenix.paybills.R;

public class ToastUtil {
    private static int textview_id;
    public static Toast mToast;
    private static Handler mHandler;
    private static final int designWidthInpx = 750;


    static {
        // Bound to the main looper so posted runnables always touch toasts on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }


    private static void showCenterToast(Activity activity, String s) {
        if (mToast == null) {
            // Built from the application context here, while show uses the activity itself.
            mToast = Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(s);
        }
        // Assumes the default toast view is a LinearLayout whose first child is the message; a
        // null view or any other layout throws here and is only logged.
        try {
            LinearLayout toastLayout = (LinearLayout) mToast.getView();
            TextView messageTextView = (TextView) toastLayout.getChildAt(0);
            messageTextView.setGravity(Gravity.CENTER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void show(final Activity activity, final String s) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(activity, s, Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(s);
                }
                try {
                    // Zero means not yet looked up; getIdentifier also returns zero when the id is
                    // not found, so in that case the lookup repeats on every call.
                    if (textview_id == 0) {
                        textview_id = Resources.getSystem().getIdentifier("message", "id", "android");

                    }

                    TextView messageTextView = (TextView) mToast.getView().findViewById(textview_id);
                    messageTextView.setGravity(Gravity.CENTER);

                    // The font is loaded from assets on each call and applied to the same message
                    // view found above.
                    Typeface mTypeface = Typeface.createFromAsset(activity.getAssets(), "roboto_regular.ttf");
                    TextView tv = mToast.getView().findViewById(textview_id);
                    tv.setTypeface(mTypeface);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs even when styling failed, so the message still shows with default looks.
                mToast.show();
            }
        });

    }

    public static void showCenter(final Activity activity, final String s) {
        mHandler.post(() -> showCenterToast(activity, s));
    }

    public static void showCenter30(final Activity activity, final String s) {

        mHandler.post(() -> {

            // A new Toast each time, never stored in mToast, so it neither replaces nor is
            // replaced by the shared toast.
            Toast toast = new Toast(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.me_common_dialog_toast_click, null);
            TextView tv = view.findViewById(R.id.Tv_Content);

            tv.setText(s);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();


        });

    }

    /**
     * Runs on the caller's thread with no posting, so it must be called from the main thread; the
     * toast shown with an ImageView is not reused afterwards, so later calls build a fresh one.
     */
    public static void showImg(Activity activity, String s, int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(activity, s, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(s);
        }
        LinearLayout linearLayout = (LinearLayout) mToast.getView();
        // Without a default view the image is skipped and only the text shows.
        if (linearLayout != null) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(resId);
            linearLayout.addView(imageView);
        }
        mToast.show();
        mToast = null;
    }

    public static void show(final Activity activity, final int resId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(activity, resId, Toast.LENGTH_SHORT);
                } else {
                    // A reused toast just gets the new string resource, as in the String overload.
                    mToast.setText(resId);
                }
                try {
                    if (textview_id == 0) {
                        textview_id = Resources.getSystem().getIdentifier("message", "id", "android");
                    }

                    TextView messageTextView = (TextView) mToast.getView().findViewById(textview_id);
                    messageTextView.setGravity(Gravity.CENTER);

                    Typeface mTypeface = Typeface.createFromAsset(activity.getAssets(), "roboto_regular.ttf");
                    TextView tv = mToast.getView().findViewById(textview_id);
                    tv.setTypeface(mTypeface);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mToast.show();
            }
        });
    }

    public static void showCenterImmediate(Activity activity, String s) {

        // Not posted to the handler, so unlike showCenter this shows before returning and must run
        // on the main thread.
        showCenterToast(activity, s);
    }


}
