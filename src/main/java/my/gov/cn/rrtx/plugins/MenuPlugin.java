/*
 * Answers menu queries from the web page. "menuIsSucc" shows a loading dialog, asks
 * ConfirmDialogHelper.checkMenu about the given menu id, closes the dialog and replies "ok" or a
 * localized network error. "existMenu" always answers isExist "no". Other actions are passed to
 * BasePlugin.
 */
package my.gov.cn.rrtx.plugins;

import android.app.Dialog;

import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;

import my.gov.norlenix.paybills.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuPlugin extends BasePlugin {

    /**
     * A single loading dialog, created lazily on the UI thread and reused across calls.
     */
    private Dialog mDialogProgress;

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String mCallBackId) throws JSONException {
        // The first argument is read before the action is checked, so any action without a JSON
        // object as its first argument throws JSONException.
        final JSONObject obj = args.getJSONObject(0);
        if ("menuIsSucc".equals(action)) {
            String menuId = obj.getString("menuId");
            ConfirmDialogHelper menuDialogHelper = new ConfirmDialogHelper();
            // The dialog is shown before the check starts, and both callbacks close it.
            showDialog();
            menuDialogHelper.checkMenu(activity, menuId, new FlowCallback() {
                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                        }
                    });

                    // The reply is sent from the callback's thread and does not wait for the
                    // dialog to close.
                    callbackContext.sendResult("ok", mCallBackId);
                }

                @Override
                public void onFail(String msg) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                        }
                    });

                    // The failure message is not forwarded. The reply is always the localized
                    // network error string.
                    callbackContext.sendResult(activity.getString(R.string.network_error_u), mCallBackId);
                }
            });
            // Returns here, so BasePlugin never sees this action.
            return true;
        }
        else if ("existMenu".equals(action)) {
            // Always answers "no" and then falls through to BasePlugin.execute, which may also act
            // on the action.
            JSONObject response = new JSONObject();
            response.put("isExist", "no");
            callbackContext.sendResult(response.toString(), mCallBackId);
        }
        return super.execute(action, args, callbackContext, mCallBackId);
    }

    public void showDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialogProgress == null) {
                    mDialogProgress = DialogUtils.createLoadingDialog(activity);
                }
                mDialogProgress.show();
            }
        });
    }

    public void dismissDialog() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Does nothing if the dialog was never created or is already hidden.
                if (mDialogProgress != null && mDialogProgress.isShowing()) {
                    mDialogProgress.dismiss();
                }
            }
        });
    }
}
