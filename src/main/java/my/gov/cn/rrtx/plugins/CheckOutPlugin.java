/*
 * Handles checkout actions from the web layer, but only "showNativeCheckOut" does any work. When
 * the temporary "h5Pay" value is "1" and a stored success URL exists, it builds a coupon payment
 * from that URL's query parameters, clears the stored state and opens CouponActivity. Otherwise it
 * opens AuthActivity with stored order data, but only if isJumpAuth finds all three stored values
 * non-empty. execute returns true for every action and sends no callback result.
 */
package my.gov.cn.rrtx.plugins;

import android.net.Uri;
import android.text.TextUtils;

import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import java.util.Objects;

import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.pay.AuthActivity;
import my.gov.norlenix.paybills.utils.MaskUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutPlugin extends BasePlugin {
    private String TAG = CheckOutPlugin.class.getSimpleName();

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackId) throws JSONException {

        // Null when the first argument is not a JSON object; only the "changeFrame" branch touches
        // it.
        JSONObject options = args.optJSONObject(0);

        if ("hideCheckOut".equals(action)) {
            // nothing to do for this action
        } else if ("changeFrame".equals(action)) {
            Objects.toString(options);
        } else if ("showNativeCheckOut".equals(action)) {
            String payByCouponFlag = SessionDataPlugin.getTempVal("h5Pay");
            String successUrl = ChecksumRegistry.getString(activity,"h5data","");
            // Both conditions are needed, because the coupon branch takes every field from query
            // parameters of successUrl.
            if("1".equals(payByCouponFlag)&&!TextUtils.isEmpty(successUrl)){
                Uri uri = Uri.parse(successUrl);
                uri.getQueryParameter("orderAmt");
                try {
                    JSONObject payByCoupon = new JSONObject();
                    payByCoupon.put("userId", SessionDataPlugin.getUserId());
                    payByCoupon.put("description", MaskUtils.decodeUrlConnSymbol(uri.getQueryParameter("description")));
                    payByCoupon.put("paymentMethod", "Pay");
                    payByCoupon.put("customerNo", SessionDataPlugin.getCustomerNo());
                    payByCoupon.put("businessNo", uri.getQueryParameter("mallId"));
                    payByCoupon.put("merchantName", MaskUtils.decodeUrlConnSymbol(uri.getQueryParameter("merName")));
                    payByCoupon.put("amount",uri.getQueryParameter("orderAmt"));
                    payByCoupon.put("merOrderNo",uri.getQueryParameter("merOrderNo"));
                    payByCoupon.put("transFlow",uri.getQueryParameter("transFlows"));
                    payByCoupon.put("successUrl", successUrl.substring(successUrl.lastIndexOf("&successUrl=") + 12));
                    payByCoupon.put("paySource", 4);
                    payByCoupon.put("flag",uri.getQueryParameter("flag"));
                    payByCoupon.put("mdrMode",uri.getQueryParameter("mdrMode"));
                    payByCoupon.put("serviceCharge", uri.getQueryParameter("serviceCharge"));
                    // Clearing the stored URL and setting "h5Pay" to "0" before the jump sends the
                    // next showNativeCheckOut to the auth branch unless new data is stored.
                    ChecksumRegistry.putString(activity,"h5data","");
                    SessionDataPlugin.setTempVal("h5Pay","0");
                    CouponActivity.jumpCoupon(activity,payByCoupon.toString(),"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else {
                String orderobj = ChecksumRegistry.getString(activity,"orderInfo","");
                String urlPage = ChecksumRegistry.getString(activity,"pkgName","");
                String payFlag = ChecksumRegistry.getString(activity,"payFlag","");
                if (isJumpAuth(orderobj,urlPage,payFlag)) {
                    AuthActivity.jumpAuth(activity,orderobj,urlPage);
                }
            }


        }

        return true;
    }

    /**
     * Returns true only when all three values are non-empty; TextUtils.isEmpty treats null as
     * empty.
     */
    public boolean isJumpAuth(String orderobj, String urlPage, String payFlag) {

        if (TextUtils.isEmpty(orderobj) || TextUtils.isEmpty(urlPage) || TextUtils.isEmpty(payFlag)) {
            return false;
        }
        return true;
    }
}
