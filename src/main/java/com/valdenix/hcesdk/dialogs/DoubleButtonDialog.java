/*
 * Centred, full-width dialog with a title and a left and a right button. Callers set the two
 * callback fields and use the setters for text and colour. onCreate inflates the layout, binds the
 * views and attaches LeftActionListener and RightActionListener. Each of those dismisses the
 * dialog first and then calls its callback if one is set.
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
 * 左右两个按钮
 */
public class DoubleButtonDialog extends Dialog {
    /**
     * Tips文字区。
     */
    public TextView titleView;
    /** 左侧按钮。 */
    public TextView leftButton;
    /** 右侧按钮。 */
    public TextView rightButton;
    /** 监听器。 */
    public LeftActionCallback leftListener;
    /**
     * Both callbacks may stay null; a click then only closes the dialog.
     */
    public RightActionCallback rightListener;
    /**
     * 构造方法。
     * @param context 上下文。
     */
    public DoubleButtonDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
    }

    /**
     * 左按钮字体颜色。
     * @param color 颜色。
     */
    public void setLeftTextColor(int color) {
        // leftButton is null until onCreate runs, so calling this before the dialog is shown
        // changes nothing.
        if (leftButton != null) {
            leftButton.setTextColor(color);
        }
    }

    /**
     * 标题文字。
     * @param title 标题。
     */
    public void setDialogTitle(String title) {
        // A null or empty title is ignored and the layout's own text is kept. The same applies to
        // both button-text setters below.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
    /**
     * 按钮文字。
     * @param buttonText 按钮文字。
     */
    public void setLeftText(String buttonText) {
        if (leftButton != null && !TextUtils.isEmpty(buttonText)) {
            leftButton.setText(buttonText);
        }
    }
    /**
     * 按钮文字。
     * @param buttonText 按钮文字。
     */
    public void setRightText(String buttonText) {
        if (rightButton != null && !TextUtils.isEmpty(buttonText)) {
            rightButton.setText(buttonText);
        }
    }

    /** 接口区。 */
    public interface LeftActionCallback {
        /** 左侧按钮。 */
        void leftBack();
    }
    public interface RightActionCallback {
        /** 右侧按钮。 */
        void rightBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout comes from a different resource class than the ids and the style, but the ids
        // bound below must still exist in it.
        setContentView(com.lorvatia.xmarketing.R.layout.dialog_double);
        // Back press won't close the dialog, so the two buttons are the only way out.
        setCancelable(false);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            LayoutParams params = window.getAttributes();
            params.height = LayoutParams.WRAP_CONTENT;
            params.width = LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        titleView = findViewById(R.id.dialog_title);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        // The listeners read leftListener and rightListener at click time, so the callbacks may be
        // assigned after onCreate.
        leftButton.setOnClickListener(new LeftActionListener(this));
        rightButton.setOnClickListener(new RightActionListener(this));
    }


}
