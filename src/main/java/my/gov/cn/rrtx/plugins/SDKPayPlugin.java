/*
 * Handles end-of-payment messages from the web page. "PayFinished" echoes the first argument back
 * to the page. "back" shows a confirm dialog whose first listener finishes the activity and whose
 * second launches an app by a fixed package name, passing the argument JSON as the "result" extra.
 * Both actions then continue to BasePlugin.execute.
 */
package my.gov.cn.rrtx.plugins;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import my.gov.norlenix.paybills.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKPayPlugin extends BasePlugin {

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String mCallBackId) throws JSONException {
        // The first argument must be a JSON object for every action, or JSONException is thrown.
        final JSONObject obj = args.getJSONObject(0);


        if("PayFinished".equals(action)){
            callbackContext.sendResult(obj.toString(), mCallBackId);
        }
        else if ("back".equals(action)) {
            Activity activity = this.activity;
            DialogUtils.showConfirmDialog(activity, false,
                    activity.getString(R.string.cancel_transaction_tips), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SDKPayPlugin.this.activity.finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getLaunchIntentForPackage returns null when no installed app has
                            // that package name.
                            Intent intent = SDKPayPlugin.this.activity.getPackageManager().getLaunchIntentForPackage("com.rrtx.rrtx");
                            intent.putExtra("result", obj.toString());
                            SDKPayPlugin.this.activity.startActivity(intent);
                        }
                    });
        }

        // Reached after both handled actions, so BasePlugin may also process them.
        return super.execute(action, args, callbackContext, mCallBackId);
    }
}
