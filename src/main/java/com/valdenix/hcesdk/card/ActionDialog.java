/*
 * Centered, full-width, non-cancelable two-button dialog with a title and a message, built from
 * R.layout.dialog_action. Its views are looked up only in onCreate, so the text and color setters
 * do nothing until the dialog has been shown. Each button click goes through LeftClickListener or
 * RightClickListener, which dismiss the dialog and then call leftListener or rightListener if one
 * is set.
 */
package com.valdenix.hcesdk.card;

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

import om.rrtx.mobile.rrtxcommon.R;

public class ActionDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView leftButton;
    public TextView rightButton;


    /**
     * The transparentDialog style gives the window its look; size and gravity are set later in
     * onCreate.
     */
    public ActionDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
    }

    /**
     * Does nothing before the dialog is shown, because leftButton is still null then.
     */
    public void setLeftButtonColor(int color){
        if(leftButton != null){
            leftButton.setTextColor(color);
        }
    }

    public void setRightButtonColor(int color){
        if(rightButton != null){
            rightButton.setTextColor(color);
        }
    }

    /**
     * A null or empty message hides the message view with GONE instead of clearing it. This method
     * never makes the view visible again, so a later non-empty call sets text on a hidden view.
     */
    public void setMessageText(String messageText){
        if(messageView != null){
            if(!TextUtils.isEmpty(messageText)) {
                messageView.setText(messageText);
            }else{
                messageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null or empty values are ignored, so the layout's own text stays.
     */
    public void setTitleText(String titleText){
        if(titleView != null && !TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }
    }

    public void setLeftButtonText(String leftText){
        if(leftButton != null && !TextUtils.isEmpty(leftText)){
            leftButton.setText(leftText);
        }
    }

    public void setRightButtonText(String rightText){
        if(rightButton != null && !TextUtils.isEmpty(rightText)){
            rightButton.setText(rightText);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action);
        // Back presses and outside touches cannot close the dialog; only the two buttons dismiss
        // it.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The dialog spans the window width and is only as tall as its content.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        // These lookups happen only here, which is why every setter guards against null views.
        titleView = findViewById(R.id.tv_title);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
        messageView = findViewById(R.id.tv_message);

        //关闭监听
        leftButton.setOnClickListener(new LeftClickListener(this));
        rightButton.setOnClickListener(new RightClickListener(this));
    }

    /**
     * Read at click time by LeftClickListener, so it can be set before or after show.
     */
    public LeftBackListener leftListener;

    /**
     * Read at click time by RightClickListener; when null, a right click only dismisses.
     */
    public RightBackListener rightListener;

    public interface LeftBackListener{
        void leftBack();
    }

    public interface RightBackListener{
        void rightBack();
    }
}
