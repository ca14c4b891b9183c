/*
 * Shows short toasts through one shared Toast, so a new message replaces the text of the current
 * toast instead of queuing another. Each variant creates the toast only when none is held and
 * otherwise just swaps its text. It then tries to center the system message view, whose id is
 * looked up once and cached. showImg clears the shared toast after showing, so its added image is
 * not reused.
 */
package om.rrtx.mobile.rrtxcommon.utils.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import om.rrtx.mobile.rrtxcommon.BaseApp;

public class ToastUtil {
    /**
     * Shared by all methods; whichever method creates it fixes its context and gravity for later
     * calls until showImg resets it.
     */
    public static Toast mToast;
    /**
     * Zero means the system message id has not been resolved yet; it is filled on first use.
     */
    private static int mTextviewId;

    /**
     * ToastUtil 提示的内容
     *
     * @param context 上下文
     * @param msg     提示内容
     */
    public static void show(Context context, String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        // If the toast has no view or no matching TextView, the exception is caught and the toast
        // still shows, just not centered.
        try {  // 将系统 Toast 的文本居中
            if (mTextviewId == 0) mTextviewId = Resources.getSystem().getIdentifier("message", "id", "android");
            TextView textview = mToast.getView().findViewById(mTextviewId);
            textview.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mToast.show();
    }

    /**
     * ToastUtil 提示的内容
     *
     * @param context 上下文
     * @param resId   提示内容
     */
    public static void show(Context context, int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
        }
        try {  // 将系统 Toast 的文本居中
            if (mTextviewId == 0) mTextviewId = Resources.getSystem().getIdentifier("message", "id", "android");
            TextView textview = mToast.getView().findViewById(mTextviewId);
            textview.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mToast.show();
    }

    /**
     * ToastUtil 居中显示
     * @param context 上下文
     * @param msg     提示内容
     */
    public static void showCenter(Context context, String msg) {
        //setGravity方法用于设置位置，此处为居中
        if (mToast == null) {
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            // Gravity is set only when this call creates the toast; a toast already created by
            // show keeps its position.
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(msg);
        }
        try {  // 将系统 Toast 的文本居中
            if (mTextviewId == 0) mTextviewId = Resources.getSystem().getIdentifier("message", "id", "android");
            TextView textview = mToast.getView().findViewById(mTextviewId);
            textview.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mToast.show();
    }

    /**
     * 显示带图片的 Toast
     *
     * @param mainActivity 用于创建图片控件的 Activity
     * @param title        提示的内容
     * @param img          图片资源
     */
    public static void showImg(Activity mainActivity, String title, int img) {
        if (mToast == null) {
            // The toast uses the application context, while the image view is built from the
            // activity.
            mToast = Toast.makeText(BaseApp.getAPPContext(), title, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(title);
        }
        try {  // 将系统 Toast 的文本居中
            if (mTextviewId == 0) mTextviewId = Resources.getSystem().getIdentifier("message", "id", "android");
            TextView textview = mToast.getView().findViewById(mTextviewId);
            textview.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout toastLayout = (LinearLayout) mToast.getView();
        if (toastLayout != null) {
            ImageView imageView = new ImageView(mainActivity);
            imageView.setImageResource(img);
            // The image goes into the toast's own view, so dropping the reference below makes
            // later calls start from a fresh toast without it.
            toastLayout.addView(imageView);
        }
        mToast.show();
        mToast = null;
    }

    public static void showToasty(Context context, String mag) {
        // Builds a new toast on each call and leaves the shared instance untouched.
        Toasty.normal(context, mag).show();
    }

    public static void showToasty(Context context, int resId) {
        // Unlike the string overload, this stores its result in the shared toast, so later show
        // calls may reuse it.
        if (mToast == null) {
            mToast = Toasty.normal(context, resId);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(resId);
        }
        mToast.show();
    }
}
