/*
 * Forwards web-layer requests to Firebase Crashlytics: setting custom keys, marking keys removed,
 * adding log lines and recording exceptions, each taken from the "data" field of the first
 * argument. Every public method calls init first. init fetches the Crashlytics instance on first
 * use and, on every call, refreshes the user id from session customer info along with the device
 * tag and registration id keys. execute returns true for the four known actions and false for any
 * other.
 */
package my.gov.cn.rrtx.plugins;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import java.util.Iterator;

import my.gov.norlenix.paybills.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This plugin provides access to Crashlytics, which is an error tracking and reporting tool.
 */
public class CrashlyticsPlugin extends BasePlugin {

    /**
     * Stays null until the first init call; initialize does not create it.
     */
    private FirebaseCrashlytics mCrashlytics;

    @Override
    public void initialize(Activity _activity) {
        super.initialize(_activity);
    }

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackId) throws JSONException {
        // Every branch reads from options, so the first argument must be a JSON object for these
        // actions.
        JSONObject options = args.optJSONObject(0);
        if ("setCustomKey".equals(action)) {
            JSONObject data = options.optJSONObject("data");
            if (data != null) {
                // Each entry of the "data" object becomes one Crashlytics key; a missing or
                // non-object "data" sets nothing.
                Iterator<String> intKey = data.keys();
                while (intKey.hasNext()) {
                    String key = intKey.next();
                    Object value = data.get(key);
                    // Entries whose key is empty are skipped.
                    if (CommonUtils.isEmptyOrNull(key))
                        continue;
                    setCustomKey(key, value);
                }
            }
            return true;

        } else if ("removeCustomKey".equals(action)) {
            // optString gives "" when "data" is missing, and the isEmptyOrNull check then skips
            // the call; the log and recordException branches work the same way.
            String customKey = options.optString("data");
            if (!CommonUtils.isEmptyOrNull(customKey))
                removeCustomKey(customKey);
            return true;
        } else if ("log".equals(action)) {
            String message = options.optString("data");
            if (!CommonUtils.isEmptyOrNull(message))
                log(message);
            return true;
        } else if ("recordException".equals(action)) {
            String message = options.optString("data");
            if (!CommonUtils.isEmptyOrNull(message))
                recordException(message);
            return true;
        }
        return false;
    }

    /**
     * set current user unique information
     */
    public void setUserId(String val) {
        init();
        mCrashlytics.setUserId(val);

    }

    /**
     * add some custom parameters
     */
    public void setCustomKey(final String key, final Object val) {
        init();
        if (val instanceof String) {
            mCrashlytics.setCustomKey(key, val.toString());

        } else if (val instanceof Integer) {
            mCrashlytics.setCustomKey(key, (Integer) val);

        } else if (val instanceof Long) {
            mCrashlytics.setCustomKey(key, (Long) val);

        } else if (val instanceof Float) {
            mCrashlytics.setCustomKey(key, (Float) val);

        } else if (val instanceof Double) {
            mCrashlytics.setCustomKey(key, (Double) val);

        } else if (val instanceof Boolean) {
            mCrashlytics.setCustomKey(key, (Boolean) val);

        }
    }

    /**
     * remove the custom parameters
     */
    public void removeCustomKey(String key) {
        init();
        // The key is not deleted; its value is overwritten with the string "removed", so the key
        // still appears in reports.
        mCrashlytics.setCustomKey(key, "removed");
    }

    /**
     * add log
     */
    public void log(final String msg) {
        init();
        mCrashlytics.log(msg);
    }

    /**
     * write the exception info to Crashlytics server
     */
    public void recordException(String msg) {
        init();
        // Wraps the message in a new Error, so Crashlytics records it as a non-fatal with the
        // stack trace of this call.
        mCrashlytics.recordException(new Error(msg));
    }

    /**
     * init
     */
    private void init() {

        if (mCrashlytics == null)
            mCrashlytics = FirebaseCrashlytics.getInstance();

        // Runs on every call, so the user id and keys follow the current session rather than the
        // session at the first call.
        try {
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            if (CommonUtils.isEmptyOrNull(customerInfo))
                customerInfo = "{}";
            // If the stored text is not valid JSON, the parse throws and the empty catch swallows
            // it. The user id, deviceTag and registrationId updates below are then skipped for
            // that call.
            JSONObject customerInfoObj = new JSONObject(customerInfo);

            String customerNo = customerInfoObj.optString("customerNo");
            // Set the ID of the currently logged on user.
            if (!CommonUtils.isEmptyOrNull(customerNo)) {
                mCrashlytics.setUserId(customerNo);
            }

            mCrashlytics.setCustomKey("deviceTag", CommonUtils.getDeviceId(activity));

            mCrashlytics.setCustomKey("registrationId", MyApplication.getInstance().getRId());
        } catch (JSONException e) {

        }

    }
}
