/*
 * Runs "post" requests for the web layer on a cached thread pool that initialize creates, with an
 * optional loading dialog. A worker task adds deviceModel to the first argument's object and posts
 * it through HttpCommon to ApiUrls.BASE_URL plus the path given in the second argument. An
 * HttpEventCallBackPlugin then sends the response or failure text back and dismisses that
 * request's dialog on the UI thread. onDestroy dismisses the most recent dialog if it is still
 * showing.
 */
package my.gov.cn.rrtx.plugins;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;

import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPlugin extends BasePlugin {
    private final static String TAG = HttpPlugin.class.getSimpleName();
    private HttpCommon mCommon;
    /**
     * Replaced by every post; every HttpEventCallBackPlugin reads this shared field, so
     * overlapping requests all reply through the latest callback, each with its own id.
     */
    private PluginCallback mCallbackContext = null;
    private Dialog dialogProgress;
    /**
     * Null until initialize runs, so initialize must come before any post.
     */
    public ExecutorService threadPool;

    @Override
    public boolean execute(final String action, final JSONArray args, final PluginCallback mCallbackContext, final String callBackId)
            throws JSONException {
        // getJSONObject throws for any action, including ones passed to the base class, when the
        // first argument is not a JSON object.
        final JSONObject obj = args.getJSONObject(0);

        if ("post".equals(action)) {
            // For example, args of [{...}] or [{...}, ""] give the error message and a false
            // return without starting a request.
            if (TextUtils.isEmpty(args.optString(1))) {
                String msg = "参数错误Back：未设定需要访问的Action";
                mCallbackContext.sendResult(msg, callBackId);
                return false;
            }
            // A dialog is created for every post but shown only when the third argument is present
            // with isShow true.
            dialogProgress = DialogUtils.createLoadingDialog(activity);
            // A missing third argument, a JSON null and the string "null" all skip the dialog
            // setup; JSON null also yields "null" from optString.
            if (!activity.isFinishing() && args.opt(2) != null && !"null".equals(args.optString(2))) {
                dialogProgress.setCanceledOnTouchOutside(true);

                // Touching outside cancels by default; that is turned off unless "cancelable" is
                // true.
                if (!args.optJSONObject(2).optBoolean("cancelable")) {
                    dialogProgress.setCanceledOnTouchOutside(false);
                }
                if (args.optJSONObject(2).optBoolean("isShow")) {
                    dialogProgress.show();
                } else{
                    dialogProgress.dismiss();
                }
            }
            this.mCallbackContext = mCallbackContext;
            // Captured in a local so each request dismisses its own dialog even after a later post
            // replaces dialogProgress.
            final Dialog dialog = dialogProgress;
            threadPool.execute(new Runnable() {

                @Override
                public void run() {
                    HttpEventCallBackPlugin callBack;
                    try {
                        callBack = new HttpEventCallBackPlugin(activity, dialog, callBackId);
                        HttpCommon common = mCommon = new HttpCommon(activity, callBack);
                        obj.put("deviceModel", Build.BRAND + Build.MODEL);
                        common.postPlugin(0,
                                ApiUrls.BASE_URL.concat(args.optString(1)), obj.toString()
                        );
                        ApiUrls.BASE_URL.concat(args.optString(1));
                    } catch (JSONException e) {
                        // A JSONException on the worker thread is rethrown unchecked, and no reply
                        // reaches the web layer.
                        throw new RuntimeException(e);
                    }
                }
            });
            return true;
        } else {
            return super.execute(action, args, mCallbackContext, callBackId);
        }
    }

    /**
     * Carries the callback id and dialog of one request; the reply itself goes through the outer
     * mCallbackContext.
     */
    public class HttpEventCallBackPlugin implements HttpEventCallBack {

        public Activity activity;
        public Dialog dialog;
        public String mCallBackId;

        public HttpEventCallBackPlugin(Activity _activity, Dialog _dialog, String callBackId) {
            this.mCallBackId = callBackId;
            this.activity = _activity;
            this.dialog = _dialog;
        }

        @Override
        public void OnHttpReceived(int resId, long mReceiveByte, long mTotalByte) {
            // do nothing if not overrided
        }

        @Override
        public void onHttpFail(int httpID, HttpRetId retID, final String failurl) {
            // Failure sends failurl through the same channel as a success, so the web side tells
            // the two apart only by content.
            mCallbackContext.sendResult(failurl, mCallBackId);
            // Dialog changes are posted to the UI thread because these callbacks may run off it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        @Override
        public void onHttpSuccess(int httpId, final Object response) {
            response.toString();
            mCallbackContext.sendResult(response.toString(), mCallBackId);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

        }
    }

    @Override
    public void initialize(Activity ctx) {
        super.initialize(ctx);
        this.threadPool = Executors.newCachedThreadPool();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only the dialog of the latest post, and does so on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogProgress != null && dialogProgress.isShowing()) {
                    dialogProgress.dismiss();
                }
            }
        });
    }
}
