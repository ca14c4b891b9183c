package my.gov.cn.rrtx.plugins;

import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.plugin.CallbackContext;

import org.json.JSONArray;
import org.json.JSONException;

public class PublicPlugin extends BasePlugin {
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        args.getJSONObject(0);

        if ("getTemp".equals(action)) {
            return true;
        }

        return false;
    }
}
