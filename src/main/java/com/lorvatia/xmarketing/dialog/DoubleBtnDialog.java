/*
 * Shows a centered, full-width, non-cancelable dialog with a message and two buttons. onCreate
 * inflates the layout, places the window and binds the views. Each button first dismisses the
 * dialog and then calls its callback if one is registered. The text and color setters act only
 * once the views exist, so they have effect only after show() has triggered onCreate. Empty text
 * keeps the layout's own text.
 */
package com.lorvatia.xmarketing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvatia.xmarketing.R;

public class DoubleBtnDialog extends Dialog {
    private LeftCallBack mLeftBack;
    private RightCallBack mRightCallBack;
    private TextView mTvContent;
    private TextView mTvLeft;
    private TextView mTvRight;


    public DoubleBtnDialog( @NonNull Context context) {
        super(context, R.style.transparentDialog);
    }

    private void initView() {
        mTvContent = findViewById(R.id.body_tv);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_Right);
        // dismiss runs before the callback, so the dialog is already closing when the callback
        // runs. With no callback set, a tap only closes it.
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mLeftBack != null) {
                    mLeftBack.leftBack();
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mRightCallBack != null) {
                    mRightCallBack.rightBack();
                }
            }
        });
    }

    /**
     * The window fills the screen width and is as tall as its content, centered vertically.
     */
    private void setLocation() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_double_btn);
        // Back and outside touches cannot close the dialog, so the two buttons are the only way to
        // dismiss it.
        setCancelable(false);
        setLocation();
        initView();
    }

    /**
     * The value goes straight to setTextColor, so it must be a resolved color int, not a resource
     * id. Before onCreate the view is null and the call does nothing.
     */
    public void setColorLeft(int resColor) {
        if (mTvLeft != null) {
            mTvLeft.setTextColor(resColor);
        }
    }

    public void setColorRight(int resColor) {
        if (mTvRight != null) {
            mTvRight.setTextColor(resColor);
        }
    }

    public void setLeftBack(LeftCallBack leftBack) {
        mLeftBack = leftBack;
    }

    public void setRightCallBack(RightCallBack rightCallBack) {
        mRightCallBack = rightCallBack;
    }

    /**
     * Null or empty text leaves the current content as it is.
     */
    public void setTvContent(String text) {
        if (mTvContent != null && !TextUtils.isEmpty(text)) {
            mTvContent.setText(text);
        }
    }

    public void setTvLeft(String text) {
        if (mTvLeft != null && !TextUtils.isEmpty(text)) {
            mTvLeft.setText(text);
        }
    }

    public void setTvRight(String text) {
        if (mTvRight != null && !TextUtils.isEmpty(text)) {
            mTvRight.setText(text);

        }
    }

    public interface RightCallBack {
        void rightBack();
    }

    public interface LeftCallBack {
        void leftBack();
    }
}
