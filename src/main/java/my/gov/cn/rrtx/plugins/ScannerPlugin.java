/*
 * Bridges a web-side "scan" action to a native QR scanner screen and routes what it reads. execute
 * stores the callback and callback id, then either asks for camera permission or schedules the
 * scan on the UI thread. onRequestPermissionResult starts the scanner once permission is granted.
 * onActivityResult sends the scan's outcome to the caller in one of three ways. eGift and
 * card-wallet codes open other screens, and other codes come back as JSON. Both the permission
 * request and the scanner activity use the same request code, so each handler filters on it.
 */
package my.gov.cn.rrtx.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorvatia.xmarketing.ShowMarketingManager;
import com.valdenix.hcesdk.callback.PluginCallback;
import com.valdenix.hcesdk.permission.PermissionHelper;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.tasks.ActionRunnable;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.norlenix.paybills.egift.IntoGiftActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.MipcaActivityCapture;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScannerPlugin extends BasePlugin {

    private static final String TAG = "ScannerPlugin";

    /**
     * Holds the callback of the most recent execute call; a later execute overwrites it, so a
     * pending scan replies to the newest caller.
     */
    private PluginCallback mCallbackContext;
    public String mCallBackId;
    /**
     * Serves as both the permission request code and the activity request code for the scanner.
     */
    private static final int REQUEST_CAMERA = 0x1;
    private static final String TEXT = "text";
    private static final String FORMAT = "format";
    private static final String CANCELLED = "cancelled";

    private void runJumpScan() {
        jumpScanQrCode();
    }


    @Override
    public boolean execute(String aAction, JSONArray args, PluginCallback aCallbackContext, String aCallbackId) throws JSONException {
        mCallbackContext = aCallbackContext;
        mCallBackId = aCallbackId;
        // Only "scan" does anything, yet execute returns true for every action, so other actions
        // get no reply and no fallback.
        if ("scan".equals(aAction)) {
            if (PermissionHelper.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermission(REQUEST_CAMERA, Manifest.permission.CAMERA);

            } else {
                // The work is queued on the UI thread instead of opening the scanner directly from
                // the bridge call.
                activity.runOnUiThread(new ActionRunnable(this, 0));
            }

        }


        return true;
    }

    public void jumpScanQrCode() {
        Intent intent = new Intent();
        intent.setClass(activity, MipcaActivityCapture.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing scanner instance
        // instead of adding a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CAMERA) {
            // Without a stored callback no result can be delivered, so the scan result is dropped.
            if (mCallbackContext != null) {
                if (resultCode == Activity.RESULT_OK) {
                    String contents = intent.getStringExtra("result");

                    // The eGift share number is the text after the last "=" and before the first
                    // blank line. For example, "x?lk=gfs&id=AB12\n\nextra" gives "AB12".
                    if (contents.contains("lk=gfs")) {
                        CrashlyticsUtils.log("[Scan & Pay] eGift QR code");
                        int index = contents.lastIndexOf("=");
                        String giftShareNo = contents.substring(index + 1);
                        // The split pattern matches two newline characters, and element 0 is the
                        // whole string when no blank line exists.
                        giftShareNo = giftShareNo.split("\\n\\n")[0];
                        // The eGift screen is started directly and the web caller receives no
                        // result for this branch.
                        activity.startActivity(new Intent(activity, IntoGiftActivity.class)
                                .putExtra("giftShareNo", giftShareNo));

                    } else if (contents.startsWith("CARD")) {
                        // Format: CARD&&&merchantNo&&&accountNo
                        String[] idAccounts = contents.split("&&&");
                        // A card code needs at least three "&&&"-separated parts. "CARD&&&M1&&&A1"
                        // gives merchant "M1" and account "A1", and any extra parts are ignored.
                        if (idAccounts.length < 3) {
                            CrashlyticsUtils.log("[Scan & Pay] card QR code malformed");
                            this.mCallbackContext.sendResult("Unexpected error", mCallBackId);
                            return;
                        }
                        String merchantNo = idAccounts[1];
                        String accountNo = idAccounts[2];
                        // Customer fields come from the in-memory session and are read with
                        // optString, so missing fields become empty strings. A JSON parse failure
                        // is only printed, and the caller gets no reply.
                        String customerInfoStr = SessionDataPlugin.getTempVal("customerInfo");
                        try {
                            JSONObject jsonObject = new JSONObject(customerInfoStr);
                            String mobileNo = jsonObject.optString("mobileNo");
                            String userId = jsonObject.optString("userId");
                            String customerName = jsonObject.optString("cstName");
                            String shopperId = jsonObject.optString("nickname");
                            String sa2Sid = jsonObject.optString("FAPSessionId");
                            String url = ApiUrls.serverUrl;
                            // init is called with the current session values before each
                            // navigation, so the marketing manager always works with the latest
                            // customer data.
                            ShowMarketingManager.getInstance().init(activity,
                                    "en", userId, customerName, mobileNo,
                                    url, sa2Sid, "RM");
                            ShowMarketingManager.getInstance().jumpAddMemberCardActivity(merchantNo,
                                    accountNo, SessionDataPlugin.getCustomerNo(), customerName,
                                    shopperId, mobileNo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (contents.startsWith("skipCardWallet")) {
                        String customerInfoStr = SessionDataPlugin.getTempVal("customerInfo");
                        try {
                            JSONObject jsonObject = new JSONObject(customerInfoStr);
                            String mobileNo = jsonObject.optString("mobileNo");
                            String userId = jsonObject.optString("userId");
                            String customerName = jsonObject.optString("cstName");
                            String shopperId = jsonObject.optString("nickname");
                            String sa2Sid = jsonObject.optString("FAPSessionId");
                            String url = ApiUrls.serverUrl;
                            ShowMarketingManager.getInstance().init(activity,
                                    "en", userId, customerName, mobileNo,
                                    url, sa2Sid, "RM");
                            ShowMarketingManager.getInstance().jumpCardWalletActivity(SessionDataPlugin.getCustomerNo(),
                                    customerName, shopperId, mobileNo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        JSONObject obj = new JSONObject();
                        try {
                            // Reinterprets the scanned text as UTF-8 by taking its ISO-8859-1
                            // bytes. For example, "Ã©" (bytes C3 A9) becomes "é".
                            obj.put(TEXT, new String(contents.getBytes("ISO-8859-1"), "UTF-8"));
                            obj.put(CANCELLED, false);
                        } catch (Exception e) {
                            CrashlyticsUtils.log("[Scan & Pay] QR code scan success, parsing failed");
                            CrashlyticsUtils.recordException(e);
                        }
                        // The object is sent even if a put failed, so the caller may receive "{}"
                        // or a partial object. The "format" key is never set on success.
                        this.mCallbackContext.sendResult(obj.toString(), mCallBackId);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    CrashlyticsUtils.log("[Scan & Pay] QR code scan canceled");
                    JSONObject obj = new JSONObject();
                    try {
                        // A cancel replies with empty text and format and cancelled=true, so the
                        // web side can tell it apart from a real scan.
                        obj.put(TEXT, "");
                        obj.put(FORMAT, "");
                        obj.put(CANCELLED, true);
                    } catch (JSONException e) {
                        CrashlyticsUtils.log("[Scan & Pay] QR code scan canceled, parsing failed");
                        CrashlyticsUtils.recordException(e);
                    }
                    this.mCallbackContext.sendResult(obj.toString(), mCallBackId);
                } else {
                    // Any other result code gets the plain string "Unexpected error" instead of
                    // JSON.
                    this.mCallbackContext.sendResult("Unexpected error", mCallBackId);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) throws JSONException {
        if (requestCode == REQUEST_CAMERA) {
            // If permission is denied, nothing is sent back and the stored callback stays pending.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                jumpScanQrCode();
            }
        } else {
            super.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * A static entry point that reaches the private runJumpScan from outside the instance.
     */
    public static void invokeJumpScan(ScannerPlugin plugin) {
        plugin.runJumpScan();
    }
}
