/*
 * Drives a pre-authorisation detail screen: it captions the activity's rows, fetches one detail
 * record over HTTP, fills each row with formatted amounts and identifiers, and lets the user
 * cancel an authorisation with a PIN or a fingerprint. bindView must run first, because it stores
 * the activity, builds the request helper and caches the resources that every later method reads.
 * requestDetail delivers a parsed HistoryDetailsBean to its callback, and bindDetails renders such
 * a bean and wires the cancel row. That row leads through showAuthDialog, or a fingerprint
 * runnable, to submitAuth. The requesting flag guards requestAction alone.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.http.QRCodeUtil;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.marketing.PaymentPinDialog;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

import com.valdenix.hcesdk.analytics.Analytics;
import com.valdenix.hcesdk.fingerprint.FingerprintSupport;
import com.valdenix.hcesdk.location.RequestCacheManager;
import com.valdenix.hcesdk.collections.MapBuilder;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.FingerprintPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in public fields that are assigned after construction, so right after the
 * constructor only order is set and every other field is still null or false.
 */
public class PreAuthHistoryPresenter implements BillHistoryContract {

    /**
     * Cached from the activity in bindView and read later by getAuthTypeLabel and by the click
     * listeners that bindDetails creates.
     */
    public Resources resources;
    /**
     * Built from the activity in bindView. Every query and the Context used by submitAuth come
     * from it, so any request made before bindView throws a NullPointerException.
     */
    public RequestCacheManager helper;
    /**
     * The screen whose public view fields this presenter writes to directly.
     */
    public HistoryDetailsActivity activity;
    /**
     * The list entry the screen was opened for. It supplies the serial number for row 6 and the
     * order type copied into the relation link.
     */
    public HistoryListBean.TransactionOrderListBean order;
    /**
     * Held in a field so that the forgot-PIN handler can dismiss the same instance it was created
     * with. Each showAuthDialog call replaces it.
     */
    public PaymentPinDialog authDialog;
    /**
     * In-flight marker read and written by requestAction alone. requestDetail and submitAuth
     * neither check nor set it.
     */
    public boolean requesting;

    /**
     * Only the list order is captured here. Everything else waits for bindView.
     */
    public PreAuthHistoryPresenter(HistoryListBean.TransactionOrderListBean order) {
        this.order = order;
    }

    /**
     * Two-stage lookup: fetch the detail by serial number, map ResData onto a HistoryDetailsBean,
     * and for auth type "03" run a payment-status query that can set the shake flag. Apart from
     * JSON errors, every path ends in exactly one onSuccess or onFailure call.
     */
    @Override public void requestDetail(String serialNo, final HistoryDetailCallback callback) {
        helper.queryOrderBySerialNo(serialNo, new HttpEventCallBack() {
            // A transport failure passes the helper's message straight through.
            @Override public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
                callback.onFailure(errMsg);
            }

            @Override
            public void onHttpSuccess(int code, Object body) {
                try {
                    // The success payload is expected to be a JSON String. A parse error is only
                    // printed, and the callback is not called on that path.
                    JSONObject jsonObject = new JSONObject((String) body);
                    // optString returns "" for a missing key, so a reply without ResStatus takes
                    // the failure branch, with ResMsg as the message (also "" when absent).
                    String resStatus = jsonObject.optString("ResStatus");
                    if (TextUtils.equals("0", resStatus)) {
                        JSONObject resDataJson = jsonObject.optJSONObject("ResData");
                        // A new Gson instance maps the fields of ResData onto the bean through its
                        // JSON text.
                        final HistoryDetailsBean bean = new Gson().fromJson(resDataJson.toString(), HistoryDetailsBean.class);
                        boolean authRequest = false;
                        // Only auth type "03" needs the second payment-status query before the
                        // detail is delivered. Every other type goes straight to onSuccess with
                        // shake cleared.
                        if (!TextUtils.isEmpty(bean.getAuthType()) && "03".equals(bean.getAuthType())) {
                            authRequest = true;
                        }
                        if (authRequest) {
                            final String OrderSerialNo = bean.getPaymentNo();
                            // This lookup is keyed by the payment number from the detail, not by
                            // the serial number passed to requestDetail.
                            helper.queryPaymentStatus(OrderSerialNo, new HttpEventCallBack() {
                                @Override public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
                                    callback.onFailure(errMsg);
                                }

                                @Override public void onHttpSuccess(int requestCode, Object response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject((String) response);
                                        String resCode = jsonObject.optString("ResCode");
                                        JSONObject resData = jsonObject.optJSONObject("ResData");
                                        // When ResData is missing, hasActivity becomes "", so
                                        // setShake is never called and the bean keeps whatever
                                        // shake value Gson gave it.
                                        String hasActivity = resData == null ? "" : resData.optString("hasActivity");
                                        // The nested status reply uses ResCode, while the outer
                                        // replies use ResStatus.
                                        if (TextUtils.equals(resCode, "0")) {
                                            // For example, ResCode "0" with hasActivity "1" sets
                                            // shake to true. ResCode "0" with hasActivity "0" or
                                            // missing delivers the bean without calling setShake.
                                            if (TextUtils.equals("1", hasActivity)) {
                                                //Had active shake
                                                bean.setShake(true);
                                            }
                                            callback.onSuccess(bean);
                                        } else {
                                            // The failure text comes from ResMsg of the status
                                            // reply and may be empty.
                                            String resMsg = jsonObject.optString("ResMsg");
                                            callback.onFailure(resMsg);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Transfer progress is not used by this lookup.
                                @Override
                                public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

                                }
                            });
                        } else {
                            bean.setShake(false);
                            callback.onSuccess(bean);
                        }
                    } else {
                        String resMsg = jsonObject.optString("ResMsg");
                        callback.onFailure(resMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

            }
        });
    }

    @Override
    public void requestRecord(String serialNo, DetailMarker callback) {

    }

    /**
     * Looks up a payment by number. A reply with ResStatus "0" is handed on as the raw response
     * string, and any other status ends silently.
     */
    @Override public void requestAction(String serialNo, final RefundCallback callback) {
        // This guard drops repeated taps while a request is in flight. requesting is cleared
        // when the reply or the failure arrives.
        if (requesting) return;
        requesting = true;
        helper.queryPaymentByNo(serialNo, new HttpEventCallBack() {
            @Override public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
                // Clearing the flag here lets the next tap send the request again. The callback is
                // not told about the failure.
                requesting = false;
            }

            @Override public void onHttpSuccess(int requestCode, Object response) {
                // The flag is cleared before parsing, so a malformed reply still leaves the action
                // usable.
                requesting = false;
                try {
                    JSONObject object = new JSONObject((String) response);
                    String resStatus = object.optString("ResStatus");
                    // Only a successful status forwards the raw response body. The callback must
                    // be a RefundResultHandler, or this cast throws.
                    if (TextUtils.equals(resStatus, "0")) {
                        ((RefundResultHandler) callback).jumpToBonus((String) response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

            }
        });
    }

    /**
     * This fills the detail rows in order. bindView must run first, because activity, resources
     * and helper are only set there.
     */
    @Override public void bindDetails(final HistoryDetailsBean details) {
        // A null auth type also takes the pre-auth icon, because "04".equals(null) is false.
        if("04".equals(details.getAuthType())) {
            activity.mIconIv.setImageResource(R.drawable.ic_refund);
        }else {
            activity.mIconIv.setImageResource(R.drawable.ic_union_pre_auth);
        }
        //显示支付方式
        activity.mOrderTypeTv.setVisibility(View.VISIBLE);
        // The order type line embeds the label from getAuthTypeLabel, so an unknown or null type
        // reads with the on-hold label.
        activity.mOrderTypeTv.setText(resources.getString(R.string.string_union_pre_auth, getAuthTypeLabel(details.getAuthType())));
        activity.mTypeDes1.setVisibility(View.VISIBLE);
        String typeTv1 = details
                .getDescription();
        activity.mType1.setVisibility(View.VISIBLE);
        activity.mType1.setText(TextUtils.isEmpty(typeTv1) ? "N/A" : typeTv1);
        // Only the exact value "fpx" selects the internet banking caption. Any other method, null
        // included, writes the e-wallet caption that bindView already set.
        if(TextUtils.equals(details.getPayMethod(), "fpx")){
            activity.mTypeDes2.setText(activity.getString(R.string.string_internet_banking));
        }else{
            activity.mTypeDes2.setText(activity.getString(R.string.string_e_wallet_Account));
        }
        activity.mTypeDes2.setVisibility(View.VISIBLE);

        // Commas are stripped so that Double.valueOf can parse grouped amounts such as "1,234.50".
        // Text that is still not numeric throws NumberFormatException, and this method does not
        // catch it.
        String ConsumeAmount = details.getConsumeAmount();
        if(!TextUtils.isEmpty(ConsumeAmount)) {
            ConsumeAmount = ConsumeAmount.replace(",","");
        }
        //Consume amount
        String consumeAmt = TextUtils.isEmpty(ConsumeAmount) ? "0.00" : ConsumeAmount;

        // The amount goes through a double before BigDecimal, so the exact binary value is kept
        // (for example "0.10" becomes 0.1000000000000000055...). The rounding in getStandardAmount
        // below is what brings the result back to two places.
        BigDecimal ConsumeBigDecimals = new BigDecimal(Double.valueOf(consumeAmt));

        String TrxAmount = details
                .getTrxAmount();
        //Transaction Amount
        String trxAmtStr = TextUtils.isEmpty(TrxAmount) ? "0.00" : TrxAmount;
        // No empty check is needed here, because trxAmtStr was already defaulted to "0.00".
        trxAmtStr = trxAmtStr.replace(",","");

        BigDecimal TrxBigDecimals = new BigDecimal(Double.valueOf(trxAmtStr));
        // The second row shows the transaction amount minus the consumed amount. For example, trx
        // "1,300.00" and consume "1,234.50" give 65.5 once the commas are stripped.
        String typeTv2 = TrxBigDecimals.subtract(ConsumeBigDecimals).toString();

        typeTv2 = BigDecimalUtils.getStandardAmount(typeTv2 , 2, 4);

        // If the formatted difference already carries a sign, that sign stays in front and "RM "
        // goes after it. An unsigned zero shows "N/A". Any other unsigned value is treated as
        // positive.
        if(typeTv2.contains("-") || typeTv2.contains("+")){
            // For example, a formatted "-12.30" becomes "- RM 12.30".
            typeTv2 = typeTv2.replace("-", "- RM ");
            typeTv2 = typeTv2.replace("+", "+ RM ");

        } else {
            // The zero test compares text exactly, so it relies on getStandardAmount writing a
            // zero difference as "0.00".
            if(TextUtils.equals("0.00",typeTv2)){
                typeTv2 = "N/A";
            } else {
                typeTv2 = StringUtils.concat("+ RM ", typeTv2);
            }
        }

        activity.mType2.setVisibility(View.VISIBLE);
        // typeTv2 is never empty at this point, so the label is always appended. A zero difference
        // shows "N/A" followed by a space and the label. A difference formatted as "65.50" shows
        // "+ RM 65.50" and the label.
        activity.mType2.setText(TextUtils.isEmpty(typeTv2) ? "N/A" :
                StringUtils.concatBuilder(typeTv2, " ")
                        .append(getAuthTypeLabel(details.getAuthType()))
                        .toString());
        activity.mTypeDes3.setVisibility(View.VISIBLE);


        // The consumed amount is read again instead of reusing consumeAmt, so a missing value can
        // still be told apart from a real "0.00".
        String typeTv3 = details.getConsumeAmount();
        if(!TextUtils.isEmpty(typeTv3)) {
            typeTv3 = typeTv3.replace(",","");
        }


        activity.mType3.setVisibility(View.VISIBLE);
        // The "0.00" test runs before formatting, so inputs such as "0" or "0.0" go through
        // getStandardAmount instead of this branch.
        if(TextUtils.isEmpty(typeTv3) || "0.00".equals(typeTv3)){

            // With no consumed amount, the sign depends on the auth type: "01" and "03" show a
            // debit and every other type shows a credit.
            typeTv3 =  ("01".equals(details.getAuthType())|| "03".equals(details.getAuthType()))?"- RM 0.00" : "+ RM 0.00";

        } else {
            // For example, "-12.30" turns into "- RM 12.30", while "12.30" keeps no currency
            // prefix.
            typeTv3 = BigDecimalUtils.getStandardAmount(typeTv3 , 2, 4);

            // A signed amount gets "RM " placed after its sign. An unsigned amount is shown
            // exactly as getStandardAmount returns it.
            typeTv3 = typeTv3.replace("-","- RM ").replace("+","+ RM ");
        }
        activity.mType3.setText(typeTv3);
        activity.mTypeDes4.setVisibility(View.VISIBLE);
        String typeTv4 = details
                .getFeeAmt();

        // An empty fee is passed to the view unchanged, without the "RM " prefix.
        if(!TextUtils.isEmpty(typeTv4)) {
            typeTv4 = typeTv4.replace(",","");
            // For example, "1,000" becomes "1000" and is then formatted and prefixed, giving "RM "
            // followed by the formatted amount.
            typeTv4 = StringHelper.newBuilder("RM ").append(BigDecimalUtils.getStandardAmount(typeTv4 , 2, 4)).toString();
        }

        activity.mType4.setVisibility(View.VISIBLE);
        activity.mType4.setText(typeTv4);
        activity.mTypeDes5.setVisibility(View.VISIBLE);
        String typeTv5 = details
                .getCreateTime();
        activity.mType5.setVisibility(View.VISIBLE);
        // The creation time is shown exactly as received, with no date formatting.
        activity.mType5.setText(TextUtils.isEmpty(typeTv5) ? "N/A" : typeTv5);
        activity.mTypeDes6.setVisibility(View.VISIBLE);
        // Row 6 and the barcode come from the list order given to the constructor, not from the
        // fetched detail. Both are skipped when that order is null.
        if (order != null) {
            activity.mType6.setVisibility(View.VISIBLE);
            String typeTv6 = order
                    .getOrderSerialNo();

            activity.mType6.setText(TextUtils.isEmpty(typeTv6) ? "N/A" : typeTv6);
            // Auth types "02" and "04" never get a barcode, even when there is a serial number to
            // show.
            if (!TextUtils.isEmpty(typeTv6) && !"02".equals(details.getAuthType())&& !"04".equals(details.getAuthType())) {
                activity.mBarcodeNo.setVisibility(View.VISIBLE);
                activity.mBarcodeNo.setText(typeTv6);
                activity.mBarcode.setVisibility(View.VISIBLE);
                // getDimension returns pixels as a float. The cast truncates them to whole pixels
                // for the barcode bitmap size.
                int barcodeWidth = (int) activity.getResources().getDimension(R.dimen.barcode_w);
                int barcodeHeight = (int) activity.getResources().getDimension(R.dimen.barcode_h);
                Bitmap bitmap = QRCodeUtil.getBarcode(typeTv6, barcodeWidth, barcodeHeight);
                activity.mBarcode.setImageBitmap(bitmap);
            }
        }
        activity.mTypeDes7.setVisibility(View.VISIBLE);
        String typeTv7 = details
                .getPayOrderNo();

        activity.mType7.setVisibility(View.VISIBLE);
        activity.mType7.setText(TextUtils.isEmpty(typeTv7) ? "N/A" : typeTv7);
        // The share view is shown for status exactly "Success" with type "01" or "03". This method
        // never hides it, so binding again does not clear an earlier show.
        if ("Success".equals(details.getStatus())&&("01".equals(details.getAuthType())|| "03".equals(details.getAuthType()) )) {
            activity.mShareTv.setVisibility(View.VISIBLE);
        }
        //Cancel button
        if("01".equals(details.getAuthType())) {
            // The cancel row appears for auth type "01". Every other type hides it.
            activity.mLl8.setVisibility(View.VISIBLE);
            activity.mLl8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row toggles: when it shows that label, a tap starts the cancel
                    // authorisation. Any other text is reset to the label and its tap hint is
                    // hidden.
                    if (resources.getString(R.string.string_tap_to_view).equals(activity.mType8.getText())) {
                        // The cancel request is keyed by the auth code, not by the order serial
                        // number.
                        final String OrderSerialNo = details.getAuthCode();
                        // Device support and the user's setting are read again on every tap, so a
                        // change takes effect without binding again.
                        boolean isFingerprintEnable = FingerprintSupport.getInstance(activity).isAvailable();
                        boolean toggleStatus = FingerprintPrefs.isFingerprintEnabled(activity);
                        // The fingerprint dialog is offered only when the device supports
                        // fingerprint and the user has turned it on. Otherwise the PIN dialog
                        // opens directly.
                        if(isFingerprintEnable&&toggleStatus) {
                            // The fingerprint flow is posted to the UI thread as an
                            // AuthDialogRunnable that carries this presenter and the auth code.
                            activity.runOnUiThread(new AuthDialogRunnable(PreAuthHistoryPresenter.this, OrderSerialNo));


                        } else {
                            showAuthDialog(OrderSerialNo);
                        }
                    } else {
                        // The hint beside row 8 is hidden whenever the row is reset to its label.
                        activity.mTypeTap8.setVisibility(View.GONE);
                        activity.mType8.setText(resources.getString(R.string.string_tap_to_view));
                    }
                }
            });
        }else{
            activity.mLl8.setVisibility(View.GONE);
        }

        // The relation row is shown only when the detail names a related order serial number.
        if (!TextUtils.isEmpty(details.getRelationOrderSerialNo())) {
            activity.mLl9.setVisibility(View.VISIBLE);
            // The caption uses the label of the relation type, not the label of this order's own
            // auth type.
            activity.mTypeDes9.setText(resources.getString(R.string.string_pre_auth_transaction_no, getAuthTypeLabel(details.getRelationType())));
            activity.mType9.setText(details.getRelationOrderSerialNo());
            activity.mTypeView9.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Builds a minimal list order that carries only the display type and the
                    // related serial number. It then opens another detail screen with it under the
                    // "ParcelableBean" extra.
                    HistoryListBean.TransactionOrderListBean mOrder= new HistoryListBean.TransactionOrderListBean();
                    // This reads the list order without a null check, so the relation row depends
                    // on a non-null order from the constructor.
                    mOrder.setOrderTypeShow(order.getOrderTypeShow());
                    mOrder.setOrderSerialNo(details.getRelationOrderSerialNo());
                    Intent intent = new Intent(activity, HistoryDetailsActivity.class);
                    intent.putExtra("ParcelableBean", mOrder);
                    activity.startActivity(intent);
                }
            });
        } else {
            activity.mLl9.setVisibility(View.GONE);
        }
    }

    /**
     * This must be called before any request or bind. It sets the view, the request helper and the
     * resources that every other method uses.
     */
    @Override public void bindView(HistoryDetailsActivity v) {
        // The order of these assignments matters: resources is read from activity, so activity
        // must be stored first.
        activity = v;
        helper = new RequestCacheManager(v);
        this.resources = activity.getResources();

        // These captions are set once. bindDetails rewrites only mTypeDes2 and, on the relation
        // row, mTypeDes9.
        activity.mTypeDes1.setText(resources.getString(R.string.description));
        activity.mTypeDes2.setText(resources.getString(R.string.string_e_wallet_Account));
        activity.mTypeDes3.setText(resources.getString(R.string.string_reward_account));
        activity.mTypeDes4.setText(resources.getString(R.string.string_total_service_charge));
        activity.mTypeDes5.setText(resources.getString(R.string.string_date_time));
        activity.mTypeDes6.setText(resources.getString(R.string.string_transaction_no));
        activity.mTypeDes7.setText(resources.getString(R.string.string_reference_no));
    }

    /**
     * This sends the pre-auth cancel. The PIN is added only when one is given, and the touchID
     * flag only when isFinger is "1". Exactly one of the two is expected.
     */
    public void submitAuth(String payPwd, String isFinger, final String OrderSerialNo) {

        // One callback handles both the PIN and the fingerprint submission.
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
                // Loading is dismissed on both paths because each caller shows it before
                // submitting.
                activity.dismissLoading();
                ToastUtil.showCenter30(activity, errMsg);
            }

            @Override
            public void onHttpSuccess(int requestCode, Object response) {
                activity.dismissLoading();
                // This check comes after the dismissLoading call above, so it does not protect
                // that call.
                if (activity != null) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) response);
                        // On ResStatus "0", an AuthCancelledTask with the auth code is posted to
                        // the UI thread. Any other status is shown as a centred toast of ResMsg.
                        if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
                            activity.runOnUiThread(new AuthCancelledTask(PreAuthHistoryPresenter.this, OrderSerialNo));
                        } else {
                            String message = jsonObject.optString("ResMsg");
                            ToastUtil.showCenter30(activity, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

            }
        };
        // The request map starts empty and is filled only by the two helper calls below.
        HashMap map = new HashMap<>();
        if (!TextUtils.isEmpty(payPwd)) {
            // The PIN goes in under the key name "payPwd", using the helper's context, so this
            // path needs bindView to have run.
            MapBuilder.putPassword((Context) helper.contextOrCache, payPwd, map, "payPwd");
        }
        if (TextUtils.equals("1", isFinger)) {
            // The fingerprint flag is added under the key name "touchID".
            Analytics.putParam("P", "", map, "touchID");
        }
        // The cancel is posted to ApiUrls.CANCEL_PRE_AUTH with request id 206. Replies arrive in
        // the callback above.
        new HttpCommon((Context) helper.contextOrCache, callBack).post(map, ApiUrls.CANCEL_PRE_AUTH, 206);

    }

    /**
     * A null authType gets the default label. Any code other than "02", "03" or "04" falls
     * back to the default label.
     */
    public final String getAuthTypeLabel(String authType) {
        final Resources resources = this.resources;
        // Java's switch on a null String throws a NullPointerException, so null is mapped to ""
        // first. For example, "01" falls through to the on-hold label.
        switch (authType == null ? "" : authType) {
            case "02":
                return resources.getString(R.string.string_released);
            case "03":
                return resources.getString(R.string.string_confirmed);
            case  "04":
                return resources.getString(R.string.string_payment_refund);
            default:
                return resources.getString(R.string.string_on_hold);
        }
    }

    /**
     * The PIN path. A new dialog is built on every call, so state from a previous attempt is not
     * reused.
     */
    public void showAuthDialog(final String OrderSerialNo) {
        authDialog = new PaymentPinDialog();
        // The dialog is not cancelable, so it closes only through forgot-PIN or the actions that
        // follow submission.
        authDialog.setCancelable(false);
        authDialog.callback = new PaymentPinDialog.PasswordCallback() {
            @Override public void onForgot() {
                ForgotCodeActivity.jumpForgotCodeActivity(activity, "preAuthDetail");
                authDialog.dismiss();
            }

            @Override public void onPasswordInput(String password) {
                // Loading is shown before submitting, and isFinger "0" means no touchID flag is
                // added to the request.
                activity.showLoading();
                submitAuth(password, "0", OrderSerialNo);
            }
        };
        // The dialog is attached through the activity's support fragment manager under the tag
        // "Pre-Auth".
        authDialog.show(activity.getSupportFragmentManager(), "Pre-Auth");
    }

    @Override
    public boolean isCancellable() {
        return true;
    }
}
