/*
 * Shows a two-button confirm dialog with a title and content text, centered at its content size;
 * neither the back key nor a touch outside can close it. onCreate inflates the layout and binds
 * the four text views. Every setter that touches a view must therefore be called after the dialog
 * is created, for example after show(). Left and right clicks each forward to one method of the
 * shared DoubleCallback, and neither click closes the dialog by itself.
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

public class DoubleDialog extends Dialog {
    //内容
    private TextView mContactsTv;
    //左侧按钮
    private TextView mLeftTv;
    //右侧按钮
    private TextView mRightTv;
    //回调
    private DoubleCallback mDoubleCallback;
    //标题
    private TextView mTitle;

    public DoubleDialog(@NonNull Context context) {
        super(context, R.style.whiteRoundDialog);
    }

    //监听器
    private void initListener() {
        mLeftTv.setOnClickListener(this::onLeftClick);
        mRightTv.setOnClickListener(this::onRightClick);
    }

    //初始化控件
    private void initView() {
        mContactsTv = findViewById(R.id.contentTv);
        mTitle = findViewById(R.id.titleTv);
        mLeftTv = findViewById(R.id.leftTv);
        mRightTv = findViewById(R.id.rightTv);
    }

    /** The left button's click, for listeners outside this class. */
    public static void invokeLeftCallback(DoubleDialog dialog, View view) {
        // Calls the left handler directly; with no callback set it does nothing.
        dialog.onLeftClick(view);
    }

    /** The right button's click, for listeners outside this class. */
    public static void invokeRightCallback(DoubleDialog dialog, View view) {
        dialog.onRightClick(view);
    }

    private void onLeftClick(View view) {
        if (mDoubleCallback != null) {
            mDoubleCallback.leftCallback();
        }
    }

    private void onRightClick(View view) {
        if (mDoubleCallback != null) {
            mDoubleCallback.rightCallback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setLocation();
        initView();
        // Listeners are attached to the views found in initView, so this order is required.
        initListener();
    }

    public DoubleDialog setContentStr(String contentStr) {
        // A null or empty string keeps the layout's default text; the title and both button labels
        // follow the same rule.
        if (!TextUtils.isEmpty(contentStr)) {
            mContactsTv.setText(contentStr);
        }
        return this;
    }

    /**
     * Returns void, so it cannot be chained. It can be set before or after show, because the
     * handlers read the field only when a click happens.
     */
    public void setDoubleCallback(DoubleCallback doubleCallback) {
        mDoubleCallback = doubleCallback;
    }

    /**
     * Takes a resolved color value, not a resource id, and applies it with no check, so 0 gives
     * fully transparent text.
     */
    public DoubleDialog setLeftColor(int leftColor) {
        mLeftTv.setTextColor(leftColor);
        return this;
    }

    public DoubleDialog setLeftStr(String leftStr) {
        if (!TextUtils.isEmpty(leftStr)) {
            mLeftTv.setText(leftStr);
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

    public DoubleDialog setMyTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        return this;
    }

    public DoubleDialog setRightColor(int rightColor) {
        mRightTv.setTextColor(rightColor);
        return this;
    }

    public DoubleDialog setRightStr(String rightStr) {
        if (!TextUtils.isEmpty(rightStr)) {
            mRightTv.setText(rightStr);
        }
        return this;
    }

    public interface DoubleCallback {
        void leftCallback();

        void rightCallback();
    }
}
