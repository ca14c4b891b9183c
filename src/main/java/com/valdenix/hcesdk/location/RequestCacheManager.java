/*
 * Serves two separate roles chosen by the constructor through the shared field contextOrCache. The
 * no-argument constructor makes it a list of BaseRequest entries, where addRequest, findRequest,
 * removeRequest and replaceRequest match entries with the cached element's equals. The Context
 * constructor makes it a source of HTTP queries: each query method builds RequestParams, wraps the
 * Context and the caller's HttpEventCallBack in a new HttpCommon and posts to one ApiUrls endpoint
 * with a fixed integer code, so replies arrive only through the callback. An instance can serve
 * only one role, since the other role's cast throws ClassCastException.
 */
package com.valdenix.hcesdk.location;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.support.api.location.common.CollectionsUtil;
import com.huawei.hms.support.api.location.common.HMSLocationLog;

import java.util.ArrayList;
import java.util.List;

import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.request.RequestParams;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

public class RequestCacheManager {
    /**
     * Holds the request list when created without arguments, or the Context used by the query methods.
     */
    public Object contextOrCache;

    /**
     * Capacity 10 is only the starting size; the list grows as requests are added.
     */
    public RequestCacheManager() {
        this.contextOrCache = new ArrayList<BaseRequest>(10);
    }

    /**
     * Add a request.
     *
     * @param request request parameter.
     */
    @SuppressWarnings("unchecked")
    public void addRequest(BaseRequest request) {
        if (request == null) {
            return;
        }
        // Recreates the list if the field was set to null, so adding does not fail on a missing
        // list; when the field holds a Context, the cast below still throws ClassCastException.
        if (this.contextOrCache == null) {
            this.contextOrCache = new ArrayList<BaseRequest>();
        }
        List<BaseRequest> cache = (List<BaseRequest>) this.contextOrCache;

        HMSLocationLog.i("TidCacheManager", request.tid, "list to add size is:" + cache.size());
        // An equal request already in the list wins: the new one is dropped, its tid is not stored
        // and the older entry keeps its place. For PendingIntentRequest, two requests holding
        // equal PendingIntents match even if their tids differ.
        BaseRequest request1 = findRequest(request);
        if (request1 != null) {
            HMSLocationLog.i("TidCacheManager", request.tid, "this request is included");
        } else {
            HMSLocationLog.i("TidCacheManager", request.tid, "add request");
            cache.add(request);
        }
    }

    /**
     * find a BaseRequest.
     *
     * @param request request parameter.
     */
    @SuppressWarnings("unchecked")
    public BaseRequest findRequest(BaseRequest request) {
        // request.tid is read only when the list has entries, so a null request returns null on an
        // empty list but throws NullPointerException otherwise.
        List<BaseRequest> cache = (List<BaseRequest>) this.contextOrCache;
        if (!CollectionsUtil.isEmpty(cache)) {
            HMSLocationLog.i("TidCacheManager", request.tid, "list to find size is:" + cache.size());
            for (int i = 0; i < cache.size(); i++) {
                BaseRequest request1 = cache.get(i);
                // The cached entry's equals decides the match and null slots are skipped; the
                // first match in list order is returned. A PendingIntentRequest whose
                // pendingIntent is null matches only itself.
                if (request1 != null && request1.equals(request)) {
                    HMSLocationLog.i("TidCacheManager", request.tid,
                            "find tid in list, tid:" + request1.tid);
                    return request1;
                }
            }
        }
        return null;
    }

    /**
     * Remove a BaseRequest from list.
     *
     * @param request request parameter.
     */
    @SuppressWarnings("unchecked")
    public boolean removeRequest(BaseRequest request) {
        boolean removeRet = false;
        if (request == null || CollectionsUtil.isEmpty((List<BaseRequest>) this.contextOrCache)) {
            return false;
        }
        List<BaseRequest> cache = (List<BaseRequest>) this.contextOrCache;
        // Leaving the loop right after remove is required, because continuing a for-each over a
        // list that was just changed would throw ConcurrentModificationException.
        for (BaseRequest tempRequest : cache) {
            if (tempRequest.equals(request)) {
                HMSLocationLog.i("TidCacheManager", request.tid, "remove request from list");
                removeRet = cache.remove(tempRequest);
                break;
            }
        }
        // False when request is null, the list is empty or no entry equals the request.
        return removeRet;
    }

    @SuppressWarnings("unchecked")
    public void replaceRequest(BaseRequest request) {
        if (request == null) {
            return;
        }
        List<BaseRequest> cache = (List<BaseRequest>) this.contextOrCache;

        // Expects the list to exist; an empty list simply takes the request.
        if (cache.isEmpty()) {
            HMSLocationLog.i("TidCacheManager", request.tid, "replaceRequestCache add Request");
            cache.add(request);
            return;
        }

        HMSLocationLog.i("TidCacheManager", request.tid,
                "list to replace size is:" + cache.size());
        // Keeps the newest object: with a list [A, B] where B equals the new request C, the list
        // becomes [A, C] at the same index; with no match C is appended, giving [A, B, C].
        for (int i = 0; i < cache.size(); i++) {
            BaseRequest request1 = cache.get(i);
            if (request1 != null && request1.equals(request)) {
                HMSLocationLog.i("TidCacheManager", request.tid,
                        "replace old tid is " + request1.tid + ". new tid is " + request.tid);
                cache.set(i, request);
                return;
            }
        }

        cache.add(request);
        HMSLocationLog.i("TidCacheManager", request.tid, "replaceRequestCache add Request.");
    }

    /**
     * Dates are sent only as a pair: queryTransactions(40, 20, "", end, cb) posts just beginPos
     * "40" and pageSize "20", because an empty begin drops both beginDate and endDate.
     */
    public void queryTransactions(int start, int range, String begin,String end, HttpEventCallBack callBack){
        RequestParams params = new RequestParams();
        params.put("beginPos",   String.valueOf(start));
        params.put("pageSize",  String.valueOf(range));
        if(!TextUtils.isEmpty(begin)&&!TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        // A new HttpCommon is built on every call; the cast needs an instance made with the
        // Context constructor.
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.TRANSACTIONS, 17);
    }

    /**
     * Builds the same parameters as queryTransactions; only the endpoint and the code 20 differ.
     */
    public void queryTransactionsByDate(int start, int range, String begin, String end, HttpEventCallBack callBack){
        RequestParams params = new RequestParams();
        params.put("beginPos",   String.valueOf(start));
        params.put("pageSize",  String.valueOf(range));
        if(!TextUtils.isEmpty(begin)&&!TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.TRANSACTIONS_BY_DATE, 20);
    }

    /**
     * Has no date pair; a null or empty acc sends the request without recAcc, with only the two
     * paging values.
     */
    public void queryRecordsByAccount(int start, int range, String acc, HttpEventCallBack callBack){
        RequestParams params = new RequestParams();
        params.put("beginPos",   String.valueOf(start));
        params.put("pageSize",  String.valueOf(range));
        if(!TextUtils.isEmpty(acc)) {
            params.put("recAcc", acc);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.RECORDS_BY_ACCOUNT, 13);
    }

    public void queryBills(int start, int range,  String begin, String end, HttpEventCallBack callBack){
        RequestParams params = new RequestParams();
        params.put("beginPos",   String.valueOf(start));
        params.put("pageSize",  String.valueOf(range));
        if(!TextUtils.isEmpty(begin)&&!TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.BILLS, 3);
    }

    /**
     * queryType is fixed at "1"; queryPayFlowStatus builds the same parameters but posts to
     * QUERY_CASH_BACK with code 1.
     */
    public void  queryPaymentStatus(String paymentNo, HttpEventCallBack callBack){
        RequestParams params = StringHelper.paramsOf("paymentNo", paymentNo, "queryType", "1");

        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.PAYMENT_STATUS, 2);
    }

    /**
     * queryRefunds, queryOrders, queryOrderList and queryTransfers follow the same paging and
     * date-pair rule as queryTransactions and differ only in endpoint and code.
     */
    public void queryRefunds(int start, int range, String begin,String end, HttpEventCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("beginPos", String.valueOf(start));
        params.put("pageSize", String.valueOf(range));
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.REFUNDS, 12);
    }
    public void queryOrders(int start, int range, String begin,String end, HttpEventCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("beginPos", String.valueOf(start));
        params.put("pageSize", String.valueOf(range));
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.ORDERS, 14);
    }
    public void queryOrderList(int start, int range, String begin,String end, HttpEventCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("beginPos", String.valueOf(start));
        params.put("pageSize", String.valueOf(range));
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.ORDER_LIST, 16);
    }
    /**
     * Code 18 is also the value queryCardRecords passes.
     */
    public void queryTransfers(int start, int range, String begin,String end, HttpEventCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("beginPos", String.valueOf(start));
        params.put("pageSize", String.valueOf(range));
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.TRANSFERS, 18);
    }
    /**
     * Sends paymentNo alone through CustomerParamMaps, so no queryType is included; code 2 is also
     * used by queryPaymentStatus and queryShakeBonus.
     */
    public void queryPaymentByNo(String no, HttpEventCallBack callBack){
        RequestParams params =CustomerParamMaps.paramsOf("paymentNo",no);
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.PAYMENT_BY_NO, 2);
    }
    /**
     * Sends only the paging pair; no date or filter keys are added.
     */
    public void queryPagedItems(int start, int range, HttpEventCallBack callBack){
        RequestParams params = new RequestParams();
        params.put("beginPos",   String.valueOf(start));
        params.put("pageSize",  String.valueOf(range));

        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.PAGED_ITEMS, 11);
    }
    /**
     * Sends the serial number as the single key orderSerialNo, with code 9.
     */
    public void queryOrderBySerialNo(String no, HttpEventCallBack callBack){
        RequestParams params =CustomerParamMaps.paramsOf("orderSerialNo",no);
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.ORDER_BY_SERIAL_NO, 9);
    }

    public void queryCardRecords(int start, int range, String begin,String end, HttpEventCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("beginPos", String.valueOf(start));
        params.put("pageSize", String.valueOf(range));
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.CARD_RECORDS, 18);
    }
    public void queryCardTransactions(int start, int range, String begin,String end, HttpEventCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("beginPos", String.valueOf(start));
        params.put("pageSize", String.valueOf(range));
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.CARD_TRANSACTIONS, 15);
    }
    /**
     * Code 23 is also the value queryDeviceItems passes.
     */
    public void queryUnionPayCardPayments(int start, int range, String begin, String end, HttpEventCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("beginPos", String.valueOf(start));
        params.put("pageSize", String.valueOf(range));
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            params.put("beginDate", begin);
            params.put("endDate", end);
        }
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.UNIONPAY_CARD_PAYMENT_HISTORY, 23);
    }
    /**
     * Like queryPagedItems, only beginPos and pageSize are sent.
     */
    public void queryDeviceItems(int start, int range, HttpEventCallBack callBack){
        RequestParams params = new RequestParams();
        params.put("beginPos",   String.valueOf(start));
        params.put("pageSize",  String.valueOf(range));
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.DEVICE_ITEMS, 23);
    }

    /**
     * Asks whether the payment takes part in a cash-back campaign; the reply's ResData holds
     * hasActivity.
     */
    public void queryPayFlowStatus(String paymentNo, HttpEventCallBack callBack) {
        // Parameters match queryPaymentStatus exactly; only the endpoint and the code 1 tell the
        // two calls apart.
        RequestParams params = StringHelper.paramsOf("paymentNo", paymentNo, "queryType", "1");
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.QUERY_CASH_BACK, 1);
    }

    /**
     * Claims the shake bonus of the payment; the reply's ResData holds backAmount.
     */
    public void queryShakeBonus(String paymentNo, HttpEventCallBack callBack) {
        // Only paymentNo is sent, with no queryType, unlike queryPayFlowStatus.
        RequestParams params = CustomerParamMaps.paramsOf("paymentNo", paymentNo);
        HttpCommon common = new HttpCommon((Context) contextOrCache, callBack);
        common.post(params, ApiUrls.PAY_CASH, 2);
    }

    /**
     * Stores the Context directly, so addRequest, findRequest, removeRequest and replaceRequest
     * throw ClassCastException on an instance built this way.
     */
    public RequestCacheManager(Context mContext) {
        this.contextOrCache =  mContext;
    }
}
