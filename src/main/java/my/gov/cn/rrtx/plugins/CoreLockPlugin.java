/*
 * Answers "checkLoginPwd" by sending an empty JSON object, "{}", to the callback. Any other action
 * gets no result. execute returns true for every action.
 */
package my.gov.cn.rrtx.plugins;

import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreLockPlugin extends BasePlugin {

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackId) throws JSONException {
        JSONObject object = new JSONObject();
        if("checkLoginPwd".equals(action)){
            callbackContext.sendResult(object.toString(), callbackId);
        }

        return true;
    }
}
