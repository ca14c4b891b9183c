/*
 * Builds the request parameters for the payment, coupon, order and profile endpoints and posts
 * each request through a new HttpCommon bound to the caller's HttpEventCallBack. Every public
 * method follows the same path. It gathers keys into a HashMap or RequestParams through one of
 * several helper factories, adds optional entries only when their inputs are present, then posts
 * to an ApiUrls constant with a per-endpoint integer. Only context and the Gson instance are
 * shared across calls, and responses are handled through the callback each method receives.
 */
package com.valdenix.hcesdk.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.bean.CouponInfoBean;

import com.valdenix.hcesdk.params.HttpParams;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.analytics.Analytics;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.request.RequestParams;

public class PaymentHttpApi {

    /**
     * Handed to every HttpCommon and to MapBuilder.putPassword; it is set once by the constructor.
     */
    public Context context;
    /**
     * Serializes CouponDataBean objects into the couponInfo string in the three submit methods.
     */
    public Gson gson = new Gson();

    public PaymentHttpApi(Context context) {
        this.context = context;
    }

    /**
     * 查询礼品卡
     *
     * @param cstno 礼品卡号
     */
    public void queryGift(String cstno, HttpEventCallBack httpCallBack) {
        HashMap<String, String> params;
        // The cstno argument is sent under the key giftNo, not cstno.
        params = HttpParams.of("giftNo", cstno);
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.QUERY_GIFT, 206);
    }

    /**
     * 查询所有优惠券
     */
    public void queryAllCoupons(HttpEventCallBack httpCallBack) {
        // The map is empty, so this request carries no parameters of its own.
        HashMap<String, String> params = new HashMap<>();
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.QUERY_ALL_COUPONS, 206);
    }

    /**
     * 请求结果查询
     *
     * @param cstno       商户号
     * @param tranOrderNo 支付流水号
     * @param merOrderNo  订单号
     */
    public void queryMerchantOrder(String cstno, String tranOrderNo, String merOrderNo, HttpEventCallBack httpCallBack) {
        // Sends the same three keys as closeOrder; the two calls differ only in URL and trailing
        // integer.
        RequestParams params = StringHelper.of("merchantId", cstno, "tranOrderNo", tranOrderNo);
        params.put("merOrderNo", merOrderNo);
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.QUERY_MERCHANT_ORDER, 6);
    }

    /**
     * 关闭订单
     *
     * @param cstno       商户号
     * @param tranOrderNo 支付流水号
     * @param merOrderNo  订单号
     */
    public void closeOrder(String cstno, String tranOrderNo, String merOrderNo, HttpEventCallBack httpCallBack) {
        RequestParams params = StringHelper.of("merchantId", cstno, "tranOrderNo", tranOrderNo);
        params.put("merOrderNo", merOrderNo);
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.CLOSE_ORDER, 7);
    }

    /**
     * 优惠券
     *
     * @param amount     金额
     * @param merchantNo 商户号
     * @param couponNo   优惠券No
     */
    public void applyCoupon(String amount, String merchantNo, String couponNo, HttpEventCallBack httpCallBack) {
        // Shares platform, merchantNo and amount with estimateFee, along with the same trailing
        // integer; couponNo is the only extra key.
        HashMap<String, String> params = MapBuilder.of("platform", "android", "merchantNo", merchantNo);
        params.put("amount", amount);
        params.put("couponNo", couponNo);
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.APPLY_COUPON, 14);
    }


    /**
     * 估算手续费
     *
     * @param amount     金额
     * @param merchantNo 商户号
     */
    public void estimateFee(String amount, String merchantNo, HttpEventCallBack httpCallBack) {
        HashMap<String, String> params = MapBuilder.of("platform", "android", "merchantNo", merchantNo);
        params.put("amount", amount);
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.ESTIMATE_FEE, 14);
    }


    /**
     * 账单支付
     *
     * @param fapTime    timestamp
     * @param userId     用户id
     * @param customerNo 用户编号
     * @param businessNo 商户号
     * @param remark     备注
     * @param amount     金额
     * @param cashierNo  收银员号
     * @param flowNo     流水号
     * @param flag       标识，为空时不提交
     */
    public void submitBillPayment(String fapTime, String userId, String customerNo, String businessNo, String remark, String amount, String cashierNo, String flowNo, String flag, HttpEventCallBack httpCallBack) {
        // The puts below store each argument as given, null included. Only flag is checked, and it
        // is left out when null or empty.
        HashMap<String, String> params = MapBuilder.of("userId", userId, "customerNo", customerNo);
        params.put("businessNo", businessNo);
        params.put("remark", remark);
        params.put("amount", amount);
        params.put("cashierNo", cashierNo);
        params.put("flowNo", flowNo);
        params.put("FAPTimestamp", fapTime);
        if (!TextUtils.isEmpty(flag)) {
            params.put("flag", flag);
        }
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.BILL_PAYMENT, 12);
    }

    /**
     * 支付结果查询
     *
     * @param paymentNo 支付单号
     */
    public void queryPaymentStatus(String paymentNo, HttpEventCallBack httpCallBack) {
        // queryType is fixed to "0", so only paymentNo varies per call.
        HashMap<String, String> params = MapBuilder.of("paymentNo", paymentNo, "queryType", "0");
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.QUERY_PAYMENT_STATUS, 13);
    }

    /**
     * 查询客户订单列表
     *
     * @param mCstno 公司编号
     * @param pCstno 人员编号
     */
    public void queryCustomerOrders(String mCstno, String pCstno, int beginPos, int pageSize, HttpEventCallBack httpCallBack) {
        RequestParams params = StringHelper.of("m_cstno", mCstno, "p_cstno", pCstno);
        // Paging ints become decimal strings; for example, beginPos 20 and pageSize 10 go out as
        // "20" and "10".
        params.put("beginPos", String.valueOf(beginPos));
        params.put("pageSize", String.valueOf(pageSize));
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.CUSTOMER_ORDERS, 6);
    }

    /**
     * 根据状态查询客户订单列表
     *
     * @param cstno 公司编号
     * @param sts   订单状态
     */
    public void queryOrdersByStatus(String cstno, String sts, int beginPos, int pageSize, HttpEventCallBack httpCallBack) {
        // sts is sent under the key status, and the paging values are stringified as in
        // queryCustomerOrders.
        RequestParams params = StringHelper.of("cstno", cstno, "status", sts);
        params.put("beginPos", String.valueOf(beginPos));
        params.put("pageSize", String.valueOf(pageSize));
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.ORDERS_BY_STATUS, 1);
    }

    /**
     * 直接用户扫描支付
     *
     * @param customerNo 用户编号
     * @param businessNo 商户号
     * @param transFlow  流水号
     * @param fapTime    时间戳
     * @param payPwd     支付密码
     * @param touchFlag  是否指纹
     * @param otherInfo  其他信息，为空时不提交
     * @param couponInfo 优惠券信息
     */
    public void submitPaymentWithCoupon(String customerNo, String businessNo, String transFlow, String fapTime, String payPwd, String touchFlag, String otherInfo, CouponInfoBean.CouponDataBean couponInfo, HttpEventCallBack httpCallBack) {
        HashMap<String, String> params;
        params = HttpParams.of("customerNo", customerNo);
        // The password is added through MapBuilder.putPassword with the context rather than put
        // directly. It is skipped when payPwd is null or empty, and the request then has no payPwd
        // key.
        if (!TextUtils.isEmpty(payPwd))
            MapBuilder.putPassword(context, payPwd, params, "payPwd");
        params.put("transFlow", transFlow);
        params.put("businessNo", businessNo);
        if (couponInfo != null) {
            // Coupon data travels as one JSON string built by Gson; a null couponInfo leaves the
            // key out entirely.
            params.put("couponInfo", gson.toJson(couponInfo));
        }
        // Only the exact string "1" adds the touchID entry; any other value, or null, adds
        // nothing.
        if (TextUtils.equals("1", touchFlag))
            Analytics.putValue("P", "", params, "touchID");
        params.put("FAPTimestamp", fapTime);

        // otherInfo is left out whenever CommonUtils.isEmptyOrNull reports it empty.
        if (!CommonUtils.isEmptyOrNull(otherInfo)) {
            params.put("otherInfo", otherInfo);
        }
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.PAYMENT_WITH_COUPON, 7);
    }

    /**
     * 用户根据订单信息直接支付
     *
     * @param fapTime        时间戳
     * @param orderSerialNo  订单号
     * @param payPwd         支付密码
     * @param touchFlag      是否指纹
     * @param httpCallBack   callback
     * @param couponDataBean 优惠券信息
     */
    public void submitOrder(String fapTime, String orderSerialNo, String payPwd, String touchFlag, CouponInfoBean.CouponDataBean couponDataBean, HttpEventCallBack httpCallBack) {
        // Unlike submitPaymentWithCoupon, the customer number is not an argument here. It is read
        // from SessionDataPlugin when the method runs, so the value depends on the current session
        // state.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(payPwd)) {
            MapBuilder.putPassword(context, payPwd, params, "payPwd");
        }
        if (TextUtils.equals("1", touchFlag))
            Analytics.putValue("P", "", params, "touchID");
        if (couponDataBean != null) {
            params.put("couponInfo", gson.toJson(couponDataBean));
        }
        params.put("orderSerialNo", orderSerialNo);
        params.put("customerNo", SessionDataPlugin.getCustomerNo());
        params.put("FAPTimestamp", fapTime);
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.SUBMIT_ORDER, 15);
    }

    /**
     * 查询客户最近联系商家列表
     *
     * @param cstno 用户编号
     */
    public void queryRecords(String cstno, int beginPos, int pageSize, HttpEventCallBack httpCallBack) {
        // Built with CustomerParamMaps.of instead of StringHelper.of, with paging values
        // stringified as in the other list queries.
        RequestParams params = CustomerParamMaps.of("cstno", cstno);
        params.put("beginPos", String.valueOf(beginPos));
        params.put("pageSize", String.valueOf(pageSize));
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.QUERY_RECORDS, 2);
    }

    /**
     * 支付提交适用于预授权
     *
     * @param customerNo     用户编号
     * @param businessNo     商户号
     * @param orderSerialNo  订单号
     * @param fapTime        时间戳
     * @param payPwd         支付密码
     * @param touchFlag      是否指纹
     * @param couponDataBean 优惠券参数
     * @param httpCallBack   callback
     */
    public void submitPaymentWithSession(String customerNo, String businessNo, String orderSerialNo, String fapTime, String payPwd, String touchFlag, CouponInfoBean.CouponDataBean couponDataBean, HttpEventCallBack httpCallBack) {
        // Posts to the same SUBMIT_ORDER URL as submitOrder, with three differences: it adds
        // sessionId and businessNo, takes customerNo from the caller, and passes the integer 30
        // instead of 15.
        HashMap<String, String> params = new HashMap<>();
        // sessionId is read from SessionDataPlugin when the method runs rather than passed in, so
        // it reflects the session current at that moment.
        params.put("sessionId", SessionDataPlugin.getSessionId());
        params.put("customerNo", customerNo);
        if (!TextUtils.isEmpty(payPwd))
            MapBuilder.putPassword(context, payPwd, params, "payPwd");
        params.put("orderSerialNo", orderSerialNo);
        params.put("businessNo", businessNo);
        if (couponDataBean != null) {
            params.put("couponInfo", gson.toJson(couponDataBean));
        }
        if (TextUtils.equals("1", touchFlag))
            Analytics.putValue("P", "", params, "touchID");
        params.put("FAPTimestamp", fapTime);
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.SUBMIT_ORDER, 30);
    }

    public void queryProfile(HttpEventCallBack httpCallBack) {
        // An empty RequestParams, so the profile query sends no fields of its own.
        RequestParams params = new RequestParams();
        new HttpCommon(context, httpCallBack).post(params, ApiUrls.QUERY_PROFILE, 4);
    }
}
