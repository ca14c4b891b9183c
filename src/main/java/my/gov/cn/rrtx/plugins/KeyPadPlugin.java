/*
 * Connects a web page's request for a native keypad (password, fixed-length code or amount) to a
 * popup keyboard, and reports the typed value back. execute dispatches on the action. For "keyPad"
 * it stores the callback and calls showPopwindow, which builds a KeyboardLayout, places it in a
 * PopupWindow at the bottom of the screen and delivers the value when the window is dismissed. The
 * fields window, h5Param, mCallbackContext and mCallBackId are shared across calls, so each new
 * request replaces the previous one's callback and parameters. Every keyboard event only closes
 * the window, so dismissal is the single point where results go out.
 */
package my.gov.cn.rrtx.plugins;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.do_.KeyboardLayout;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.utils.KeyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5结合原生（键盘抽取输入密码、输入金额、输入六位码）
 */
public class KeyPadPlugin extends BasePlugin {

    /**
     * The keyboard popup currently or most recently shown. It is checked before each show so that
     * only one is open, and it is closed by the hide actions.
     */
    private PopupWindow window;
    private View view;

    private static final String TAG = "txt_pay_amount";


    /**
     * Callback used by callJS and succBack. While it is null, both send nothing.
     */
    private PluginCallback mCallbackContext = null;

    /**
     * JSON of the latest keyPad request. The dismiss listener reads keyType, maxlength, id and
     * isPwd from it.
     */
    private JSONObject h5Param;
    /**
     * Overwritten by every execute call, so a result goes out under the id of the latest request,
     * which may not be the one that opened the keyboard.
     */
    public String mCallBackId;

    private final int GET_INPUT_VALUE = 1;

    /**
     * Posts the page call through a message queue, so getInputValue() runs after the current
     * dismissal work has finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_INPUT_VALUE:
                    webView.loadUrl("javascript:getInputValue()");
                    break;
            }
        }
    };

    /**
     * Called last in the dismiss listener. It is skipped when an incomplete keyType 1 entry makes
     * the listener return early.
     */
    private void getInputValueForH5() {
        handler.sendEmptyMessage(GET_INPUT_VALUE);
    }

    //弹出键盘
    @SuppressLint("WrongConstant")
    private void showPopwindow(final JSONObject obj) {
        // All view work is posted to the UI thread because execute may arrive on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing an open popup fires its dismiss listener first. h5Param is replaced only
                // after this step, so the old listener still reports against the old request.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                final int width = activity.getWindow().getDecorView().getWidth();
                h5Param = obj;
                final KeyboardLayout passwordKeyBoard = new KeyboardLayout(activity, obj);


                // Confirm, cancel, max-length and outside-view events all just dismiss the window.
                // The result is assembled in the dismiss listener.
                passwordKeyBoard.listener = new KeyboardLayout.KeyListener() {
                    @Override
                    public void onViewClicker(View view) {
                        window.dismiss();
                    }

                    @Override
                    public void onConfirmClicked(View view, String text) {
                        window.dismiss();
                    }

                    //额外提供的取消事件
                    @Override
                    public void onCancleClicked(View view) {
                        window.dismiss();
                    }

                    //达到最大位数的参数
                    @Override
                    public void onMaxNum(View view) {
                        window.dismiss();
                    }

                    // Passes the script to callJS, which sends it to the stored callback as a
                    // "val" field instead of running it in the WebView.
                    public void callJs(String script) {
                        KeyPadPlugin.this.callJS(script);
                    }

                    @Override
                    public void callJsMethod(String method, String param1, String param2) {
                        // Runs a page function with two string arguments. For example, method "f"
                        // with "a" and "b" loads javascript:f('a','b'), with the parameters
                        // inserted as given.
                        webView.loadUrl("javascript:" + method + "('" + param1 + "','" + param2 + "')");
                    }
                };
                view = passwordKeyBoard.contractView;

                // Hides the system soft keyboard so that only the custom keypad takes input.
                InputMethodManager imm =
                        (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                final RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The popup is as wide as the decor view and 70% as tall. For example, a width of
                // 1080 px gives a height of 1080*7/10 = 756 px.
                window = new PopupWindow(view, width, width * 7 / 10);
                window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                window.setOutsideTouchable(true);

                //keyType 为 1 时拦截窗口外的点击
                window.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // For keyType 1, outside touches are consumed so the code popup stays
                        // open. For other types, setOutsideTouchable lets an outside touch dismiss
                        // it, which also delivers the value.
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && "1".equals(obj.optString("keyType"))) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

                // 设置SelectPicPopupWindow弹出窗体的背景
                ColorDrawable dw = new ColorDrawable(0);
                // A colour of 0 gives a fully transparent background, so only the keyboard view is
                // visible.
                window.setBackgroundDrawable(dw);
                // 设置SelectPicPopupWindow弹出窗体动画效果
                window.setAnimationStyle(R.style.InputPassDialogStyle);
                final RelativeLayout.LayoutParams layoutParams2 =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                TextView mTextView = new TextView(activity);
                int[] location = new int[2];
                mTextView.getLocationOnScreen(location);


                // Anchored to the bottom centre of the decor view with zero offsets.
                window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        0, 0);

                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        JSONObject obj = new JSONObject();
                        try {
                            // The text entered on the keyboard, which is the value reported to the
                            // page.
                            String content = passwordKeyBoard.input.toString();
                            String maxlength = h5Param.optString("maxlength");
                            h5Param.toString();
                            // An absent or empty maxlength defaults to 6.
                            if (TextUtils.isEmpty(maxlength)) {
                                maxlength = "6";
                            }

                            // An incomplete keyType 1 code is dropped with no reply. For example,
                            // with maxlength "6" and content "1234", 4 < 6 causes a return before
                            // succBack and getInputValueForH5.
                            if ("1".equals(h5Param.optString("keyType")) && content.length() < Integer.parseInt(maxlength)) {
                                return;
                            }
                            if ("2".equals(h5Param.optString("keyType"))) {
                                if (!TextUtils.isEmpty(content)) {
                                    // Amounts are shown with two decimals, for example "12.5"
                                    // becomes "12.50". Empty content is left unchanged.
                                    content = String.format("%.2f", Double.parseDouble(content));
                                }
                                // The amount also goes through callJS as a setData4Native script
                                // under the request id. A missing id throws JSONException, which
                                // skips succBack but still reaches getInputValueForH5.
                                KeyPadPlugin.this.callJS("setData4Native('" + h5Param.getString("id") + "','" + content + "')");
                            }

                            // The value is sent through succBack, which may encrypt it first.
                            obj.put("val", content);
                            succBack(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        getInputValueForH5();
                    }
                });
            }
        });

    }

    public KeyPadPlugin() {
    }

    /**
     * Wraps the script as {"val": script} and sends it to the stored callback under the current
     * id. It does nothing before any callback is stored.
     */
    public void callJS(String script) {
        if (mCallbackContext != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("val", script);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.sendResult(obj.toString(), this.mCallBackId);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String mCallBackId) throws JSONException {
        isMainThread();
        this.mCallBackId = mCallBackId;
        if ("keyPad".equals(action)) {
            final JSONObject obj = args.getJSONObject(0);
            //密码框
            if ("0".equals(obj.getString("keyType"))) {
                if (window != null && window.isShowing()) {
                    try {
                        window.dismiss();
                    } catch (Exception e) {

                    }
                } else {
                    mCallbackContext = callbackContext;
                    showPopwindow(obj);
                    callJS("setData4Native(\"" + obj.getString("id") + "\",\"" + StringUtils.concat("", 0, "●") + "\")");
                }
            } else if ("1".equals(obj.getString("keyType"))) {
                mCallbackContext = callbackContext;
                showPopwindow(obj);
            } else if ("2".equals(obj.getString("keyType"))) {
                mCallbackContext = callbackContext;
                showPopwindow(obj);
            }
        }else if ("hideKeyPadWithBack".equals(action)) {
            // Dismisses on the calling thread and answers "OK" at once. The dismiss listener's
            // value still goes to the previously stored callback, under the id set at the start of
            // this call.
            if (window != null) {
                window.dismiss();
            }
            callbackContext.sendResult("OK", mCallBackId);
        }else if ("hideKeyPad".equals(action)) {
            isMainThread();
            // The callback is replaced before the window is closed, so the value delivered on
            // dismissal reaches this caller.
            this.mCallbackContext = callbackContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (window != null) {
                        window.dismiss();
                    }
                }
            });
        }
        // Every action, known or not, is reported as handled.
        return true;
    }


    // 方法1：通过比较两者的id，如果相等说明代码运行在主线程中
    public boolean isMainThread() {
        // Compares the main looper thread's id with the current thread's id.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Sends the result to the stored callback. When isPwd is true and val is non-empty, val is
     * replaced by AesEncryptor output keyed with KeyUtils.getBK3. If isPwd is missing, getBoolean
     * throws, the exception is caught, and nothing is sent.
     */
    public void succBack(JSONObject result) {
        try {
            if (mCallbackContext != null) {
                h5Param.toString();
                if (h5Param.getBoolean("isPwd") && !CommonUtils.isEmptyOrNull(result.getString("val"))) {
                    //密码加密
                    result.put("val", AesEncryptor.getInstance(KeyUtils.getBK3(activity)).encrypt(result.getString("val")));
                }
                mCallbackContext.sendResult(result.toString(), mCallBackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
