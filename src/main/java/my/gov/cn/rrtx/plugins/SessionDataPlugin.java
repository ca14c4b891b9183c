/*
 * Keeps a process-wide key/value session in a static map and exposes it both to Java callers and,
 * through execute, to the web layer. Some values are also persisted through ChecksumRegistry so
 * they survive when the in-memory map lacks them. The "customerInfo" entry is a JSON object, and
 * the static getters parse it on every call to pull out the customer number, session id, user id
 * or auth status. The getters depend on a setTempVal or "setTemp"/"getTemp" call having populated
 * that entry first.
 */
package my.gov.cn.rrtx.plugins;

import android.text.TextUtils;
import android.webkit.WebView;

import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import java.util.HashMap;

import my.gov.norlenix.paybills.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionDataPlugin extends BasePlugin {
   private static String KEY = "key";
    private static String VAL = "val";
    /**
     * Static and shared by every plugin instance and thread. Values may be Strings, JSONObjects or
     * anything the web layer passes to "setTemp".
     */
    public static HashMap<String, Object> nowUserSesion = new HashMap<String, Object>();

    /**
     * Prefers the customer number from the in-memory customerInfo and caches any non-empty value
     * under "customerNoData". If customerInfo is empty, it falls back to that cached value or "".
     * A customerInfo without "customerNo" makes getString throw, and the method returns "".
     */
    public static String getCustomerNo() {
        try {
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            if(TextUtils.isEmpty(customerInfo)){
                String customerNo = ChecksumRegistry.getString(MyApplication.getInstance().getApplicationContext(),"customerNoData","");              
                if (TextUtils.isEmpty(customerNo)) return "";
                return customerNo;
            }else {
                JSONObject jsonObject  = new JSONObject(customerInfo);
                String customerNo = jsonObject.getString("customerNo");
                if (!TextUtils.isEmpty(customerNo)) {
                    ChecksumRegistry.putString(MyApplication.getInstance().getApplicationContext(),"customerNoData",customerNo);
                }
                return customerNo;                
            }            
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSessionId() {
        try {
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            if(TextUtils.isEmpty(customerInfo))return "";
            JSONObject jsonObject  = new JSONObject(customerInfo);
           return  jsonObject.optString("sessionId");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * For "customerInfo" and "selCouponDic" any stored object is returned via toString, so a
     * stored JSONObject comes back as JSON text. Other keys are cast to String, so they must hold
     * Strings. An absent key returns null.
     */
    public static String getTempVal(String aKey) {
        if(null == nowUserSesion) return "";
        if ("customerInfo".equals(aKey)) {
            if(null != nowUserSesion.get(aKey))
                return nowUserSesion.get(aKey).toString();
        } else if ("selCouponDic".equals(aKey)) {
            if(null != nowUserSesion.get(aKey))
                return nowUserSesion.get(aKey).toString();
        }
        return (String) nowUserSesion.get(aKey);
    }
    /**
     * Returns "" when no customerInfo is stored, and also when "userId" is missing, since
     * optString defaults to "".
     */
    public static String getUserId() {
        try {
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            if(TextUtils.isEmpty(customerInfo))return "";
            String mUserId = null;
            JSONObject jsonObject = new JSONObject(customerInfo);
            mUserId =jsonObject.optString("userId");
            return mUserId;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
    public static String getutAhStatus() {
        try {
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            JSONObject jsonObject = new JSONObject(customerInfo);
            // Unlike the other getters, a missing "authStatus" throws and is turned into "".
            return jsonObject.getString("authStatus");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
    public static void setTempVal(String aKey, String aString) {
        nowUserSesion.put(aKey, aString);
    }

    public static void setTempVal(String aKey, Object aObject) {
        nowUserSesion.put(aKey, aObject);
    }

    /**
     * Java picks among these overloads at compile time, but all three store the value unchanged in
     * the same map.
     */
    public static void setTempVal(String aKey, JSONObject aObjectParams) {
        nowUserSesion.put(aKey, aObjectParams);
    }

    /**
     * Calls the page's global JavaScript function SSOAlert in the attached WebView. It does
     * nothing when no WebView is attached.
     */
    public void SSOAlert() {
        if (webView != null) {
            webView.loadUrl("javascript:SSOAlert()");
        }
    }

    @Override
    public boolean execute(String aAction, JSONArray aArgs,
                           PluginCallback aCallbackContext, String aCallbackId)
            throws JSONException {
        // Each call registers this instance globally on MyApplication, so the most recent caller
        // wins.
        MyApplication.sessionDataPlugin = this;
        // Every action expects its arguments as a JSON object at index 0. Without one,
        // getJSONObject throws before any action runs.
        JSONObject jsonArg = aArgs.getJSONObject(0);
        if ("getTemp".equals(aAction)) {
            if (jsonArg != null && jsonArg.get(KEY) != null) {
                Object getObj = nowUserSesion.get(jsonArg.get(KEY));
                // When "customerInfo" is missing from memory, it is rebuilt from the persisted
                // copy and cached. An empty persisted string fails to parse, and that
                // JSONException propagates out of execute.
                if("customerInfo".equals(jsonArg.get(KEY))){
                    if( null == getObj ){
                        String ciStr = ChecksumRegistry.getString(activity, "customerInfo", "");                      
                        JSONObject o = new JSONObject(ciStr);
                        setTempVal("customerInfo", o);
                        getObj = o;                        
                    }                 
                }else if("isAppPay".equals(jsonArg.get(KEY))){
                    if( null == getObj ){
                        // "isAppPay" defaults to "1" when nothing is persisted, and the value read
                        // is cached in the map.
                        String o = ChecksumRegistry.getString(activity, "isAppPay", "1");
                        setTempVal("isAppPay", o);
                        getObj = o;
                    }                 
                } 
                if (getObj instanceof JSONObject) {
                    aCallbackContext.sendResult(nowUserSesion.get(jsonArg.get(KEY)).toString(), aCallbackId);
                } else if (getObj instanceof JSONArray) {
                    aCallbackContext.sendResult(nowUserSesion.get(jsonArg.get(KEY)).toString(), aCallbackId);
                } else {
                    // String concatenation turns an absent value into the text "null".
                    aCallbackContext.sendResult("" + nowUserSesion.get(jsonArg.get(KEY)), aCallbackId);
                }
            }
        } else if ("setTemp".equals(aAction)) {
            if (jsonArg != null && jsonArg.get(KEY) != null) {
                nowUserSesion.put((String) jsonArg.get(KEY), jsonArg.get(VAL));
                aCallbackContext.sendResult("", aCallbackId);
            }
        } else if ("delTemp".equals(aAction)) {
            if (jsonArg != null && jsonArg.get(KEY) != null) {
                // Deletion stores "" instead of removing the key. A later "getTemp" of
                // "customerInfo" then returns "" and skips the persisted fallback, because the
                // entry is not null.
                nowUserSesion.put((String) jsonArg.get(KEY), "");
                aCallbackContext.sendResult("", aCallbackId);
            }
        } else if ("getSP".equals(aAction)) {
            if (jsonArg != null && jsonArg.get(KEY) != null) {
                String spsp = ChecksumRegistry.getString(activity,
                        (String) jsonArg.get(KEY), "");
                aCallbackContext.sendResult(
                        ChecksumRegistry.getString(activity,
                                (String) jsonArg.get(KEY), ""),
                        aCallbackId);
            }
        } else if ("setSP".equals(aAction)) {
            String aUserNo = (String) jsonArg.get(KEY);
            String sp = (String) jsonArg.get(VAL);
            if (jsonArg.get(KEY) != null) {
                ChecksumRegistry.putString(activity, (String) jsonArg.get(KEY),
                        (String) jsonArg.get(VAL));
            }
            ChecksumRegistry.getString(activity, (String) jsonArg.get(KEY), "");
        } else if ("delSP".equals(aAction)) {
            if (jsonArg != null && jsonArg.get(KEY) != null) {
                // Deletion overwrites the persisted value with "" and sends no reply.
                ChecksumRegistry.putString(activity, (String) jsonArg.get(KEY), "");
            }
        } else {
            // Only unknown actions return false; every handled action returns true.
            return false;
        }
        return true;
    }


}
