/*
 * Terms dialog with a title, a terms link, an agree checkbox and two buttons. onCreate inflates
 * dialog_terms, centres the window at full width and binds the views. It routes the left button to
 * LeftBackClickListener, the right button to DismissClickListener and the link to
 * TermsClickListener, and each of these reads this dialog's public fields.
 */
package com.valdenix.hcesdk.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import om.rrtx.mobile.rrtxcommon.R;

/**
 * 功能描述：<br/>
 * 顶部标题、条款链接、复选框、底部按钮。<br/>
 * 左侧按钮为返回操作，右侧按钮为关闭。
 */
public class ConfirmDialog extends Dialog {
    /** 标题栏。 */
    public TextView titleText;
    /** 条款链接。 */
    public TextView termsLink;
    /** 复选框 */
    public CheckBox agreeCheckBox;
    /** 左侧按钮。 */
    public TextView leftButton;
    /** 右侧按钮。 */        
    public TextView cancelButton;
    /** 监听器。 */
    public LeftListener leftListener;
    /**
     * Both listener interfaces declare no methods. On click, leftListener is cast to
     * DialogLeftClickListener and termsListener to YearWheelListener, so the objects assigned here
     * must have those types.
     */
    public TermsListener termsListener;

    /** 接口区。 */
    public interface LeftListener {
    }
    public interface TermsListener {
    }    	
    /**
     * 构造方法。
     * @param context 上下文。
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_terms);
        // Back press can't close the dialog, so the right button is its only built-in way to
        // dismiss itself; the left button does not dismiss it.
        setCancelable(false);
        Window window = getWindow();        
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            LayoutParams params = window.getAttributes();
            params.height = LayoutParams.WRAP_CONTENT;
            params.width = LayoutParams.MATCH_PARENT;          
            window.setAttributes(params);
        }
        // These view fields stay null until onCreate runs, which happens when the dialog is first
        // shown.
        titleText = findViewById(R.id.dialog_title);
        termsLink = findViewById(R.id.link_text);
        leftButton = findViewById(R.id.left_button);
        cancelButton = findViewById(R.id.right_button);
        agreeCheckBox = findViewById(R.id.agree_box);        
        leftButton.setOnClickListener(new LeftBackClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        termsLink.setOnClickListener(new TermsClickListener(this));
    }


}
