/*
 * Delegates every action unchanged to BasePlugin.execute, so whatever the base class does for an
 * action is this plugin's entire behaviour.
 */
package my.gov.cn.rrtx.plugins;

import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class UpdateApp extends BasePlugin {


    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callBackId) throws JSONException {



        return super.execute(action, args, callbackContext, callBackId);
    }

}
