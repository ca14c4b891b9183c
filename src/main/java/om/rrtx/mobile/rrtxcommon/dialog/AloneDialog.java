/*
 * Shows a one-button dialog, centered at its content size, that neither the back key nor a touch
 * outside can close. onCreate inflates the layout, then finds the two text views and wires the
 * button. The text setters therefore work only after the dialog has been created, for example
 * after show(). A click only forwards to the AloneCallBack if one is set, and the dialog stays
 * open unless that callback dismisses it.
 */
package om.rrtx.mobile.rrtxcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import om.rrtx.mobile.rrtxcommon.R;

public class AloneDialog extends Dialog {
    /**
     * Assigned in initView, so it stays null until onCreate has run.
     */
    private TextView mBottomTv;
    private TextView mContentTv;
    //回调
    private AloneCallBack mAloneCallBack;

    public AloneDialog(@NonNull Context context) {
        super(context, R.style.whiteRoundDialog);
    }

    private void initListener() {
        mBottomTv.setOnClickListener(this::onEnterClick);
    }

    //初始化控件
    private void initView() {
        mBottomTv = findViewById(R.id.bottomTv);
        mContentTv = findViewById(R.id.contentTv);
    }

    /** The button's click, for listeners outside this class. */
    public static void invokeClickEnter(AloneDialog dialog, View view) {
        // Runs the same handler as a real click, so with no callback set this does nothing.
        dialog.onEnterClick(view);
    }

    private void onEnterClick(View view) {
        if (mAloneCallBack != null) {
            mAloneCallBack.clickEnter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alone);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // initView must come before initListener, because the listener is attached to the view
        // that initView looks up.
        setLocation();
        initView();
        initListener();
    }

    public AloneDialog setAloneCallBack(AloneCallBack aloneCallBack) {
        mAloneCallBack = aloneCallBack;
        return this;
    }

    public AloneDialog setBottomStr(String bottomStr) {
        // A null or empty string leaves the text from the layout in place.
        if (!TextUtils.isEmpty(bottomStr)) {
            mBottomTv.setText(bottomStr);
        }
        return this;
    }

    public AloneDialog setContentStr(String contentStr) {
        if (!TextUtils.isEmpty(contentStr)) {
            mContentTv.setText(contentStr);
        }
        return this;
    }

    //设置Dialog的大小和位置
    public void setLocation() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
    }

    public interface AloneCallBack {
        void clickEnter();
    }
}
