/*
 * Runs one of four UI updates chosen by kind: showing a gift share QR code, preparing eKYC data
 * for account unsuspension, opening the UnionPay payment screen after a QR polling reply, or
 * loading a return URL into a UnionPay web view. Target and data are cast per branch, and in kind
 * 2 their roles differ, with the reply text in target and the fragment in data. Any exception
 * escaping a branch is rethrown unchecked from run.
 */
package com.valdenix.hcesdk.gift;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.valdenix.hcesdk.base.BaseFragment;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.PreferenceUtils;

import my.gov.cn.rrtx.http.QRCodeUtil;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.GiftInfoBean;
import my.gov.norlenix.paybills.bean.RegistrationBean;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;
import my.gov.norlenix.paybills.unionay.UnionPayWebViewActivity;
import my.gov.norlenix.paybills.unionay.UnionPaymentActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UiRunnable implements Runnable {
    public final Object target;
    public final Object data;
    public final int kind;

    public UiRunnable(Object $target, Object $data, int $kind) {
        this.kind = $kind;
        this.target = $target;
        this.data = $data;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    GiftCollectionListActivity activity = (GiftCollectionListActivity) this.target;
                    GiftInfoBean bean = (GiftInfoBean) this.data;
                    activity.setMGiftShareLink(bean.getGiftShareLink());
                    ((ConstraintLayout) activity.findViewById(R.id.sendGiftCl)).setVisibility(View.VISIBLE);
                    String mGiftShareLink = activity.getMGiftShareLink();
                    CrashlyticsUtils.log("Generating QR code...");
                    // With an empty link the share section is still shown, but no QR image is set,
                    // so the image view keeps whatever it had.
                    if (!TextUtils.isEmpty(mGiftShareLink)) {
                        Bitmap bitmap = QRCodeUtil.createWhiteImage(mGiftShareLink, 150, 150);
                        CrashlyticsUtils.log("Displaying QR code...");
                        ((ImageView) activity.findViewById(R.id.shareGiftQrIv)).setImageBitmap(bitmap);
                    }
                    return;
                }
                case 1: {
                    UnsuspendAccountActivity activity = (UnsuspendAccountActivity) this.target;
                    String result = (String) this.data;
                    // Loading is dismissed before the null check, so it closes even when there is
                    // no result to act on.
                    activity.dismissLoading();
                    if (result != null) {
                        // A body that is not JSON throws here, outside the inner try, and so
                        // reaches the outer rethrow.
                        JSONObject resultJson = new JSONObject(result);
                        JSONObject ekycParams = new JSONObject();
                        // The bean combines the ID type, ID number and user name typed on this
                        // screen with the full name and mobile returned by the server.
                        try {
                            (activity.registrationBean = new RegistrationBean())
                                    .setIdType(CommonUtils.getDocumentTypeCode(String.valueOf(((TextInputEditText) activity.findViewById(R.id.et_idType))
                                    .getText())));
                            activity.registrationBean.setCarNo(String.valueOf(((TextInputEditText) activity.findViewById(R.id.et_idno)).getText()));
                            activity.registrationBean.setUserName(String.valueOf(((TextInputEditText) activity.findViewById(R.id.et_userName))
                                    .getText()));
                            activity.registrationBean.setFullName(resultJson.optString("fullName"));
                            activity.registrationBean.setMobile(resultJson.optString("mobileNo"));
                            ekycParams.put("customerId", resultJson.optString("customerNo"));
                            ekycParams.put("ekycFrom", "unsuspension");
                            ekycParams.put("ekycStatus", resultJson.optString("ekycStatus"));
                            // Gender becomes Male only when the reply holds "0" or "Male"; "1",
                            // "Female" or a missing value ("") all map to Female.
                            ekycParams.put("gender",
                                    !resultJson.optString("gender").equals("0")
                                    && !resultJson.optString("gender").equals("Male") ? "Female" : "Male");
                            ekycParams.put("dateOfBirth", resultJson.optString("dateOfBirth"));
                            ekycParams.put("goPerInfo", resultJson.optString("perInfoEmpty"));
                            // The nationality passed to eKYC is Malaysian only when
                            // StringUtils.matchesText accepts the activity's idType against "1";
                            // otherwise it is Others.
                            String nationality = StringUtils.matchesText(activity.idType, "1", false, 2) ? "Malaysian" : "Others";
                            // The bean is stored as JSON under SupplementBean before the eKYC
                            // screen is opened.
                            PreferenceUtils.put(activity.mContext, "SupplementBean", new Gson().toJson(activity.registrationBean));
                            EkycActivity.jumpEKYCActivity(activity.mContext, "supplement", nationality, ekycParams.toString());
                        } catch (Exception e) {
                            // Failures while filling the bean or parameters are only printed, and
                            // run returns without opening eKYC.
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 2: {
                    String content = (String) this.target;
                    BaseFragment fragment = (QrCodeDisplayFragment) this.data;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // A missing ResData causes a NullPointerException that this
                        // catch does not handle, and it is rethrown by the outer handler.
                        JSONObject resData = jsonObject.optJSONObject("ResData");
                        JSONObject dataMap = resData.optJSONObject("dataMap");
                        CrashlyticsUtils.log("[Make Payment] Union Pay QR polling result: dataMap=" + (dataMap != null ? dataMap.toString() : "null"));
                        // A reply without dataMap ends the poll handling silently, with no
                        // navigation.
                        if (dataMap == null) {
                            return;
                        }

                        CrashlyticsUtils.log("[Make Payment] Redirecting to UP cashier page");
                        // The whole dataMap is passed on as a JSON string together with the mode
                        // BeSwept.
                        UnionPaymentActivity.jumpUnionPaymentActivity(fragment.context, "BeSwept", dataMap.toString());

                    }
                    catch (JSONException e) {
                        // Only invalid JSON lands here; it is logged and recorded rather than
                        // rethrown.
                        e.printStackTrace();
                        CrashlyticsUtils.recordException(e);
                    }
                    return;
                }
                default: {
                    UnionPayWebViewActivity activity = (UnionPayWebViewActivity) this.target;
                    String acquirerBackUrlV2 = (String) this.data;
                    WebView mWebView = activity.mWebView;
                    // The URL is passed to the activity's existing web view unchanged.
                    mWebView.loadUrl(acquirerBackUrlV2);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException from kind 1 leave run here without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
