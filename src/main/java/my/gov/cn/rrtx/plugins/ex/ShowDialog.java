/*
 * Wraps Android AlertDialog and Toast creation behind instance methods that take the message, an
 * optional title, button texts and listeners, then build and show the dialog at once. A null title
 * leaves the dialog untitled, and null button texts fall back to string resources or fixed
 * literals. The only state is a static toast reference shared by every instance, used by the
 * integer overload of showDialogForToast.
 */
package my.gov.cn.rrtx.plugins.ex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.utils.ToastUtil;

public class ShowDialog {
    /**
     * Last toast shown by showDialogForToast(int); it is static so a new call from any instance
     * cancels the previous toast instead of queueing behind it.
     */
    private static Toast mToast;

    public void showConfirmDialog(String messgae, String title, String OkText, String cancelText, Context context,
                                  DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messgae);

        if (null != title) {
            builder.setTitle(title);
        }

        // Cancelable, so the back key dismisses it without either listener running; a null OkText
        // uses the R.string.ok resource.
        builder.setCancelable(true).setPositiveButton(OkText == null ? context.getString(R.string.ok) : OkText, ok);

        // A missing cancel listener is replaced by one that just cancels the dialog.
        if (cancel == null) {
            cancel = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            };
        }
        builder.setNegativeButton(cancelText == null ? context.getString(R.string.cancel) : cancelText, cancel);

        builder.create().show();
    }

    public void showDialog(String msg, String title, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);

        if (null != title) {
            builder.setTitle(title);
        }

        // Not cancelable, so the user must press OK; the empty listener does nothing because the
        // button press itself closes the dialog.
        builder.setCancelable(false).setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        builder.create().show();
    }

    public void showDialogForToast(String msg, Context context) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showDialogWithBtnName(String okText, String msg, String title, Context context,
                                      DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);

        if (null != title) {
            builder.setTitle(title);
        }

        // A null okText falls back to a fixed literal label rather than a string resource, unlike
        // showConfirmDialog.
        builder.setCancelable(false)
                .setPositiveButton(okText == null ? "确定" : okText, listener);

        builder.create().show();
    }

    public void showDialog(String msg, Context context) {
        showDialog(msg, "提示", context);
    }

    public void showToast(String msg, Activity context) {
        ToastUtil.show(context, msg);
    }


    public void showDialogForToast(int msg, Context context) {
        if (mToast != null) {
            mToast.cancel();
        }

        // Built from the application context with a string resource id and the short duration.
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (mToast != null) {
            mToast.setText(msg);
        }
        mToast.show();
    }

}
