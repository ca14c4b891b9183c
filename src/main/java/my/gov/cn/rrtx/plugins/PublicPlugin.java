/*
 * Accepts only "getTemp", returning true without sending any reply. Other actions return false,
 * and a first argument that is not a JSON object throws JSONException.
 */
package my.gov.cn.rrtx.plugins;

import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class PublicPlugin extends BasePlugin {
    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackId) throws JSONException {
        args.getJSONObject(0);

        if ("getTemp".equals(action)) {
            return true;
        }

        return false;
    }
}
