/*
 * Shows a dialog in a transparent style whose whole root layout acts as one click target. onCreate
 * inflates the layout, finds the root ConstraintLayout and sends its clicks to the ClickCallBack,
 * if one is set. Neither the back key nor a touch outside closes it. onCreate does not call
 * setLocation, so the window keeps the style's size and position unless the caller invokes it.
 */
package om.rrtx.mobile.rrtxcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import om.rrtx.mobile.rrtxcommon.R;

public class UpDataDialog extends Dialog {
    //点击回调
    private ClickCallBack mClickCallBack;
    //父布局
    private ConstraintLayout mRootCl;

    public UpDataDialog(@NonNull Context context) {
        super(context, R.style.transparentDialogDialog);
    }

    private void initListener() {
        mRootCl.setOnClickListener(this::onRootClick);
    }

    /** The dialog's click, for listeners outside this class. */
    public static void invokeRootClick(UpDataDialog dialog, View view) {
        // Triggers the root click handler as if the layout had been tapped; with no callback set
        // nothing happens.
        dialog.onRootClick(view);
    }

    private void onRootClick(View view) {
        if (mClickCallBack != null) {
            mClickCallBack.rootClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mRootCl = findViewById(R.id.rootCl);
        initListener();
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        // Read only when a click happens, so it can be set before or after show.
        mClickCallBack = clickCallBack;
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

    public interface ClickCallBack {
        void rootClick();
    }
}
