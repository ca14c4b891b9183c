/*
 * Shows a centered dialog sized to its content, with confirm, cancel and title text views. A tap
 * on confirm or cancel dismisses it, and the back key or a touch outside cancels it. The three
 * public view fields are set only in onCreate, so callers must wait until the dialog has been
 * created, for example after show(), before setting text or listeners on them.
 */
package com.valdenix.hcesdk.authcode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import om.rrtx.mobile.rrtxcommon.R;

public class ButtonDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until onCreate runs. Because onCreate registers this dialog as the click listener, a
     * caller that sets its own listener replaces the built-in dismiss.
     */
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView titleView;

    public ButtonDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The confirm and cancel buttons close the dialog; a tap on the title leaves it open.
        if (viewId == R.id.tv_succ_confirm || viewId == R.id.tv_wallet_done) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_useless);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // getWindow can return null; gravity and size are then left to the dialog style.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        confirmButton = findViewById(R.id.tv_succ_confirm);
        cancelButton = findViewById(R.id.tv_wallet_done);
        titleView = findViewById(R.id.tv_succ_title);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }
}
