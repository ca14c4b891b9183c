/*
 * Presenter for wallet email screens. requestEmail posts a request, and an inline callback turns
 * the reply into a WalletEmailBean for emailSuc or into a message for requestFail.
 * AutoStatusCallback and SubmitCallback also reach the WalletEmailListener through currentView.
 * The view is read from the presenter when each response arrives, and every call to it is skipped
 * when it is null, so responses that arrive after the view detaches are dropped.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.WalletEmailBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.util.ApiUrls;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class WalletEmailPresenter extends BasePresenter2<WalletEmailListener> {



    /**
     * Created in the constructor and used for its context when building each HttpCommon.
     */
    @Nullable
    public PaymentHttpApi httpHelper;

    public WalletEmailPresenter(@NotNull Context context) {
        super();
        httpHelper = new PaymentHttpApi(context);
    }

    public static final WalletEmailListener currentView(WalletEmailPresenter presenter) {
        return presenter.getView();
    }


    /**
     * 请求钱包邮箱信息
     */
    public final void requestEmail() {
        // Captures httpHelper once, so the request uses the helper present at call time.
        PaymentHttpApi paymentHttpApi = httpHelper;
        HttpEventCallBack httpEventCallBack = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {
            }

            @Override
            public void onHttpFail(int pos, @NotNull HttpRetId httpStatus, @NotNull String msg) {
                // WalletEmailPresenter.this refers to the outer presenter, because the anonymous
                // callback has its own this.
                if (WalletEmailPresenter.currentView(WalletEmailPresenter.this) != null) {
                    WalletEmailPresenter.currentView(WalletEmailPresenter.this).requestFail(msg);
                }
            }

            @Override
            public void onHttpSuccess(int pos, @NotNull Object res) {

                try {
                    JSONObject jsonObject = new JSONObject((String) res);
                    // A missing ResStatus reads as empty and takes the failure branch.
                    if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                        JSONObject resData = jsonObject.optJSONObject("ResData");
                        // ResData is re-serialized and mapped onto WalletEmailBean by Gson, and
                        // keys without a matching field are ignored.
                        WalletEmailBean walletEmailBean = (new Gson()).fromJson(resData.toString(), WalletEmailBean.class);

                        if (WalletEmailPresenter.currentView(WalletEmailPresenter.this) != null) {
                            WalletEmailListener walletEmailListener = WalletEmailPresenter.currentView(WalletEmailPresenter.this);
                            walletEmailListener.emailSuc(walletEmailBean);
                        }

                    } else {

                        String resMsg = jsonObject.optString("ResMsg");

                        if (WalletEmailPresenter.currentView(WalletEmailPresenter.this) != null) {
                            WalletEmailListener walletEmailListener = WalletEmailPresenter.currentView(WalletEmailPresenter.this);
                            walletEmailListener.requestFail(resMsg);
                        }

                    }

                } catch (JSONException e) {
                    // JSON parse errors go to requestFail as text, where a null message appears as
                    // "null", and are recorded through CrashlyticsUtils.
                    if (WalletEmailPresenter.currentView(WalletEmailPresenter.this) != null) {
                        WalletEmailPresenter.currentView(WalletEmailPresenter.this).requestFail(String.valueOf(e.getMessage()));
                    }
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        };
        // The request carries an empty parameter map.
        HashMap map = new HashMap<>();
        HttpCommon httpCommon = new HttpCommon(paymentHttpApi.context, httpEventCallBack);

        // The response arrives later through the callback above, so this method returns without a
        // result.
        httpCommon.post(map, ApiUrls.walletEmailUrl, 206);
    }


}
