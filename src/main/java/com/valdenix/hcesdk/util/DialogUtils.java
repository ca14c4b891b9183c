/*
 * Builds modal dialogs on an activity from one shared layout, alt_dialog_layout, plus a separate
 * loading dialog. Each builder returns null if the activity is finishing, inflates the layout,
 * sets the window to four fifths of the display width, and makes it non-cancelable. It then wires
 * the buttons so the caller's listener runs first and the dialog is dismissed after, and shows the
 * dialog. The returned Dialog lets the caller dismiss it early.
 */
package com.valdenix.hcesdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import om.rrtx.mobile.rrtxcommon.R;

public class DialogUtils {

    /**
     * One-button alert: the message goes in the title view, the cancel view is hidden and the
     * confirm view shows buttonText.
     */
    @SuppressLint("NewApi")
    public static Dialog showButtonDialog(final Activity owner, String message, 
            final View.OnClickListener listener, String buttonText) {
        if (owner.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(owner, R.style.transparentDialog);
        LayoutInflater inflater = LayoutInflater.from(owner);
        View view = inflater.inflate(R.layout.alt_dialog_layout, null);
        //设置dialog的布局,这里是设置窗口大小，并不是布局
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        Display display = owner.getWindowManager().getDefaultDisplay();
        // Example: a 1080-pixel-wide display gives 1080 * 4 / 5 = 864 pixels. The integer math
        // drops fractions, so 1081 also gives 864.
        layoutParams.width = display.getWidth() * 4 / 5;
        // Back presses and outside taps cannot close the dialog, so the user can only leave
        // through a button and its listener runs.
        dialog.setCancelable(false);

        TextView title = view.findViewById(R.id.alt_dialog_title);
        title.setText(message);

        TextView confirm = view.findViewById(R.id.alt_dialog_confirm);
        TextView cancel = view.findViewById(R.id.alt_dialog_cancel);
        cancel.setVisibility(View.GONE);
        confirm.setText(buttonText);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener is optional; with null, the button only dismisses.
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });

        dialog.addContentView(view, layoutParams);
        if (dialog != null && dialog.getContext() != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Same as showButtonDialog but takes a CharSequence, so styled text can be shown. It also
     * checks for a null owner and hides the icon view.
     */
    @SuppressLint("NewApi")
    public static Dialog showMessageDialog(final Activity owner, CharSequence message, 
            final View.OnClickListener listener, String buttonText) {
        if (null == owner || owner.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(owner, R.style.transparentDialog);
        LayoutInflater inflater = LayoutInflater.from(owner);
        View view = inflater.inflate(R.layout.alt_dialog_layout, null);
        //设置dialog的布局,这里是设置窗口大小，并不是布局
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        Display display = owner.getWindowManager().getDefaultDisplay();
        layoutParams.width = display.getWidth() * 4 / 5;
        dialog.setCancelable(false);

        TextView title = view.findViewById(R.id.alt_dialog_title);
        title.setText(message);

        TextView confirm = view.findViewById(R.id.alt_dialog_confirm);
        TextView cancel = view.findViewById(R.id.alt_dialog_cancel);
        ImageView icon = view.findViewById(R.id.alt_dialog_icon);
        icon.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        confirm.setText(buttonText);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });

        dialog.addContentView(view, layoutParams);
        if (dialog != null && dialog.getContext() != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Two-button confirmation. Both buttons keep the layout's own text. isHideCancel hides cancel,
     * leaving only confirm. Each button runs its own listener, if any, and then dismisses.
     */
    @SuppressLint("NewApi")
    public static Dialog showConfirmDialog(final Activity owner, boolean isHideCancel, String message,
            final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        if (null == owner || owner.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(owner, R.style.transparentDialog);
        LayoutInflater inflater = LayoutInflater.from(owner);
        View view = inflater.inflate(R.layout.alt_dialog_layout, null);
        //设置dialog的布局,这里是设置窗口大小，并不是布局
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        Display display = owner.getWindowManager().getDefaultDisplay();
        layoutParams.width = display.getWidth() * 4 / 5;
        dialog.setCancelable(false);

        TextView title = view.findViewById(R.id.alt_dialog_title);
        title.setText(message);

        TextView confirm = view.findViewById(R.id.alt_dialog_confirm);
        TextView cancel = view.findViewById(R.id.alt_dialog_cancel);
        // When cancel is hidden, its listener is still attached but cannot be clicked, so
        // cancelListener never runs.
        if (isHideCancel) {
            cancel.setVisibility(View.GONE);
        }
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                dialog.dismiss();
            }
        });

        dialog.addContentView(view, layoutParams);
        if (dialog != null && dialog.getContext() != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Unlike the other builders, this one only creates the dialog and does not show it. The caller
     * must call show() and later dismiss(). The content is wrapped and centered.
     */
    @SuppressLint("NewApi")
    public static Dialog createLoadingDialog(Activity activity) {
        if (null == activity || activity.isFinishing()) {
            return null;
        }
        Dialog loadingDialog = new Dialog(activity, R.style.LoadingDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        // Non-cancelable, so a back press cannot close it while work runs; only the caller's
        // dismiss() removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.addContentView(contentView, layoutParams);
        return loadingDialog;
    }
}
