/*
 * Centred, full-width dialog with one message and one button. Callers set callback and use
 * setMessage and setButtonText. onCreate inflates dialog_single, binds the views and attaches
 * ConfirmButtonListener. That listener closes the dialog and calls callback only when callback is
 * non-null.
 */
package com.valdenix.hcesdk.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;

import om.rrtx.mobile.rrtxcommon.R;

/**
 * 功能描述：<br/>
 * 单个按钮
 */
public class SingleButtonDialog extends Dialog {
    /**
     * Tips文字区。
     */
    public TextView messageView;
    /**
     * 按钮。
     */
    public TextView button;
    /** 监听器。 */
    public ConfirmCallback callback;
    /**
     * 构造方法。
     * @param context 上下文。
     */
    public SingleButtonDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
    }
    
    /**
     * 按钮文字。
     * @param buttonText 按钮文字。
     */
    public void setButtonText(String buttonText) {
        // button is null until onCreate runs, so text set before the dialog is shown is dropped.
        // Null or empty text is ignored as well, and setMessage below follows the same rules.
        if (button != null && !TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        }
    }
    /**
     * 消息内容。
     * @param message 消息内容。
     */
    public void setMessage(String message) {
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /** 接口区。 */
    public interface ConfirmCallback {
        /** 确认按钮。 */
        void onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single);
        // Back press won't close the dialog; with callback left null, the button won't close it
        // either.
        setCancelable(false);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            LayoutParams params = window.getAttributes();
            params.height = LayoutParams.WRAP_CONTENT;
            params.width = LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // The message is shown in the view with id dialog_title, and the button is the view with
        // id left_button.
        messageView = findViewById(R.id.dialog_title);
        button = findViewById(R.id.left_button);
        button.setOnClickListener(new ConfirmButtonListener(this));
    }


}
