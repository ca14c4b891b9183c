/*
 * Receives a payment request broadcast carrying "orderInfo" and "pkgName" and routes it to the
 * right screen. When InitManager reports state 0 it opens InitActivity with the request as extras.
 * Otherwise a stored login token plus a customer number count as signed in and go to AuthActivity,
 * while a signed-out user is sent to MainActivity with the request saved in ChecksumRegistry.
 */
package my.gov.norlenix.paybills.pay;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.InitManager;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.activity.MainActivity;

public class PayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String encryptStr = ChecksumRegistry.getValue(context, "loginToken", "");
        String mobile = "";
        // Any exception from reading the customer number is swallowed, leaving mobile empty so the
        // user counts as signed out.
        try {
            mobile = SessionDataPlugin.getCustomerNo();
        } catch (Exception ignored) {
        }

        boolean isLoginState = false;
        if (!TextUtils.isEmpty(encryptStr) && !TextUtils.isEmpty(mobile)) {
            isLoginState = true;
        }

        String orderInfor = intent.getStringExtra("orderInfo");
        String pkgName = intent.getStringExtra("pkgName");

        if (InitManager.getInstance().getState() == 0) {
            Intent intentAuth = new Intent("android.intent.action.MAIN");
            intentAuth.putExtra("orderInfo", orderInfor);
            intentAuth.putExtra("pkgName", pkgName);
            intentAuth.putExtra("payFlag", "sharePay");
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
            intentAuth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intentAuth.setComponent(new ComponentName("my.gov.norlenix.paybills",
                    "my.gov.norlenix.paybills.login.InitActivity"));
            context.startActivity(intentAuth);
        }else {
            if (isLoginState) {//已登录
                AuthActivity.jumpAuth(context, orderInfor, pkgName);
            }else{ //already init
                // Marks the session so the pay action is known after MainActivity opens.
                SessionDataPlugin.setTempVal("isAppPay", "1"); //current action is pay
                Intent intentAuth = new Intent(context, MainActivity.class);
                intentAuth.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentAuth.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The request is kept in ChecksumRegistry, not as intent extras; only the page url
                // travels with the intent.
                ChecksumRegistry.putValue(context, "orderInfo", orderInfor);
                ChecksumRegistry.putValue(context, "pkgName", pkgName);
                ChecksumRegistry.putValue(context, "payFlag", "sharePay");
                intentAuth.putExtra("url", "000000001" + "/" +"000000001"+".html");
                context.startActivity(intentAuth);

            }

        }
    }

}
