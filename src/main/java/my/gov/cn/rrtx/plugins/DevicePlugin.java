/*
 * Serves device queries from the web layer: picking a contact, reading the app version, reporting
 * network type, hiding the keyboard and looking up a contact name. Most actions fill one JSON
 * object that is sent to the callback at the end of execute. getAddressBook instead starts
 * PhoneContactActivity and replies later from onActivityResult, using the callback and id that the
 * latest execute stored in fields. When contacts permission is missing, the contact actions
 * request it with code 110, and getContectInfo replies right away with an empty object.
 */
package my.gov.cn.rrtx.plugins;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.valdenix.hcesdk.permission.PermissionHelper;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import my.gov.norlenix.paybills.activity.PhoneContactActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来获取系统设置版本信息等系统接口
 */
public class DevicePlugin extends BasePlugin {
    /**
     * Overwritten by every execute call, so any action run while the picker is open redirects the
     * picked-contact reply to that later call's id.
     */
    public PluginCallback pccallbackContext;
    public String mCallBackId;

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackId) throws JSONException {

        this.pccallbackContext = callbackContext;
        this.mCallBackId = callbackId;
        JSONObject options = args.optJSONObject(0);
        JSONObject object = new JSONObject();
        if ("getAddressBook".equals(action)) {
            int state = PermissionHelper.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);

            if (state == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, PhoneContactActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 1 is not checked in onActivityResult; only the result code is.
                startActivityForResult(intent, 1);
            } else {
                //没有相关权限
                PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 110);
            }

            // Returns before the shared sendResult, so this action's only reply comes from
            // onActivityResult, and only when permission was already granted.
            return true;
        } else if ("getAPPVersion".equals(action)) {
            object.put("appVersion", CommonUtils.getPackageInfo2(activity).versionName);
        } else if ("networkState".equals(action)) {
            ConnectivityManager mConnectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 0 means no connection found, 2 means mobile and 1 means Wi-Fi. Mobile is checked
            // first, so a device connected to both reports 2.
            int netType = 0;

            // A device without a mobile (or Wi-Fi) radio has no NetworkInfo of that type.
            NetworkInfo mobileInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            State mobile = mobileInfo == null ? State.DISCONNECTED : mobileInfo.getState();

            if (mobile == State.CONNECTED || mobile == State.CONNECTING)
                netType = 2;
            else {
                NetworkInfo wifiInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                State wifi = wifiInfo == null ? State.DISCONNECTED : wifiInfo.getState();
                if (wifi == State.CONNECTED || wifi == State.CONNECTING)
                    netType = 1;
            }

            // Maps "no connection" to 3 in the reply. For example, mobile down and Wi-Fi connected
            // gives 1, and neither gives 3.
            if (netType == 0)
                object.put("networkState", 3);
            else
                object.put("networkState", netType);
        } else if ("hidenKeyBoard".equals(action)) {
            // Acts only when the window's soft input mode is not the hidden state, and only if a
            // view has focus to supply the window token.
            if (activity.getWindow().getAttributes().softInputMode !=
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (activity.getCurrentFocus() != null)
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } else if ("getContectInfo".equals(action)) {
            int state = PermissionHelper.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
            if (state == PackageManager.PERMISSION_GRANTED) {
                // Reads options, so the first argument must be a JSON object for this action.
                String phoneNumber = options.optString("phoneNo");
                object.put("name", CommonUtils.findContactName(activity, phoneNumber));
                object.put("local", options.optString("local"));
                object.put("company", options.optString("company"));
            } else {
                //没有相关权限
                PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 110);
            }
        }
        // Reached by every action except getAddressBook; an unknown action or a permission request
        // replies with "{}".
        callbackContext.sendResult(object.toString(), callbackId);
        return super.execute(action, args, callbackContext, callbackId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (pccallbackContext != null) {
            // Only result code 200 with data produces a reply; a cancelled picker sends nothing.
            if (resultCode == 200 && data != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("phoneNo", data.getStringExtra("phoneNo"));
                    object.put("name", data.getStringExtra("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Sitting in finally, the reply is sent even when a put failed, possibly with
                    // fewer fields.
                    pccallbackContext.sendResult(object.toString(), mCallBackId);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
