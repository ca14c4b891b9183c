// Stand-in for the Zoloz UI toolkit (drabelio.ap.com.toolkit): shows one alert or progress dialog at a time over an activity.
package drabelio.ap.com.toolkit.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class DialogHelper {
    private final Activity activity;
    private Dialog dialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    /** A null button text leaves that button out. */
    public void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positive,
                      String negativeText, DialogInterface.OnClickListener negative) {
        if (activity.isFinishing()) return;
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false);
        if (positiveText != null) builder.setPositiveButton(positiveText, positive);
        if (negativeText != null) builder.setNegativeButton(negativeText, negative);
        dialog = builder.show();
    }

    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener onCancel, boolean indeterminate) {
        if (activity.isFinishing()) return;
        dismissDialog();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(message);
        progress.setCancelable(cancelable);
        progress.setOnCancelListener(onCancel);
        progress.setIndeterminate(indeterminate);
        progress.show();
        dialog = progress;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
