/*
 * Shows a transient message in a dialog built in code: an untitled dialog holding one padded white
 * TextView on a translucent dark window placed at the given gravity. A main-thread callback posted
 * after show closes it after duration ms, and the dialog is returned so the caller can close it
 * sooner.
 */
package my.gov.norlenix.paybills.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * A message shown in a small dialog at the given gravity, closed by itself after duration ms.
 */
public class DialogCustom {

    public static Dialog customDialog(final Activity activity, String message, int gravity, long duration) {
        final Dialog dialog = new Dialog(activity);
        // Window features must be requested before content is set, so this has to come before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView textView = new TextView(activity);
        // 16 dp in pixels, e.g. 44 on a screen of density 2.75.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setText(message);
        dialog.setContentView(textView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0xCC000000));
            window.setGravity(gravity);
        }
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismissal when the dialog was already closed or its activity is finishing.
                if (dialog.isShowing() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        }, duration);
        return dialog;
    }
}
