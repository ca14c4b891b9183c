/*
 * Centred, full-width dialog that shows a single image. onCreate inflates dialog_imgfor, binds the
 * image view and sends its clicks to ImageClickListener. The dialog can't be closed by the back
 * key or by touching outside it.
 */
package com.valdenix.hcesdk.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import om.rrtx.mobile.rrtxcommon.R;

/**
 * 功能描述：<br/>
 * 图片弹窗
 */
public class ImageDialog extends Dialog {
    /** 图标。 */
    public ImageView imageView;
    /** 上下文。 */
    public Context context;
    /**
     * 构造方法。
     * @param context 上下文。
     */
    public ImageDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_imgfor);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.CENTER);
            LayoutParams params = dialogWindow.getAttributes();
            params.height = LayoutParams.WRAP_CONTENT;
            params.width = LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
        }
        imageView = findViewById(R.id.idea_img);
        // Both outside touches and back press are disabled, so closing depends on code that calls
        // dismiss, such as the image's click handler.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        imageView.setOnClickListener(new ImageClickListener(this));
    }
}
