/*
 * Logs the event "fb_mobile_complete_registration" with no parameters for the "recordRegistration"
 * action and returns true, while other actions go to the base class. The first argument must be a
 * JSON object, or getJSONObject throws before any action is checked.
 */
package my.gov.cn.rrtx.plugins;

import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;
import com.valdenix.hcesdk.events.EventLogger;

import org.json.JSONArray;
import org.json.JSONException;

public class FBPlugin extends BasePlugin {

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackId) throws JSONException {

        args.getJSONObject(0);

        if ("recordRegistration".equals(action)) {
            EventLogger logger = EventLogger.newLogger(activity);
            logger.logEvent("fb_mobile_complete_registration",null);
            return true;
        }

        return super.execute(action, args, callbackContext, callbackId);
    }
}
