/*
 * Turns a history request into one network call chosen by order type label and reports the parsed
 * result to the attached HistoryView. Most labels go to a RequestCacheManager query method. The
 * two UnionPay card payment and RE labels build RequestParams and post through HttpCommon
 * directly. Every request made by requestHistory reports through listCallback, which unwraps the
 * ResStatus/ResData envelope into a HistoryListBean. moreCallback parses in the same way but
 * delivers results to the load-more path.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.location.RequestCacheManager;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.HistoryListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryListPresenter extends BasePresenter2<HistoryView> {
    /**
     * Supplies the query methods. Through contextOrCache cast to Context, it also supplies the
     * context for the direct HttpCommon posts.
     */
    public RequestCacheManager httpClient;

    public HistoryListPresenter(Context context) {
        httpClient = new RequestCacheManager(context);
    }

    public void requestHistory(String orderType, String recAcc, int beginPos, int pageSize, String beginDate, String endDate) {
        // Labels must match exactly. A null label makes the switch throw NullPointerException, and
        // any unlisted label falls through to queryBills.
        switch (orderType) {
            case "Top Up":
                // Top Up sends only the position and page size; the date strings are not passed.
                httpClient.queryPagedItems(beginPos, pageSize, listCallback);
                break;
            case "Refund":
                httpClient.queryOrders(beginPos, pageSize, beginDate, endDate, listCallback);
                break;
            case "Reward":
                httpClient.queryOrderList(beginPos, pageSize, beginDate, endDate, listCallback);
                break;
            case "Payment":
                httpClient.queryRefunds(beginPos, pageSize, beginDate, endDate, listCallback);
                break;
            case "Split Bill":
                httpClient.queryTransactions(beginPos, pageSize, beginDate, endDate, listCallback);
                break;
            case "eGift":
                httpClient.queryTransactionsByDate(beginPos, pageSize, beginDate, endDate, listCallback);
                break;
            case "Service Charge":
                httpClient.queryTransfers(beginPos, pageSize, beginDate, endDate, listCallback);
                break;
            case "Fund Transfer":
                // Fund Transfer pages by recAcc instead of by date.
                httpClient.queryRecordsByAccount(beginPos, pageSize, recAcc, listCallback);
                break;
            case "Withdrawal":
                httpClient.queryCardTransactions(beginPos, pageSize, beginDate, endDate, listCallback);
                break;
            case "UnionPay":
                httpClient.queryCardRecords(beginPos, pageSize, beginDate, endDate, listCallback);
                break;

            // UnionPay Card Payment
            case "UnionPay Card Payment": {
                // These locals shadow the fields with the same values. Dates are added only when
                // both are non-empty, so the fragment's empty strings send just beginPos and
                // pageSize, for example "1" and "88888888".
                RequestCacheManager httpClient = this.httpClient;
                HttpEventCallBack listCallback = this.listCallback;
                RequestParams params = new RequestParams<>();
                params.put("beginPos", String.valueOf(beginPos));
                params.put("pageSize", String.valueOf(pageSize));
                if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                    params.put("beginDate", beginDate);
                    params.put("endDate", endDate);
                }
                // 23 is the request flag. Both callbacks receive it but do not read it.
                new HttpCommon((Context) httpClient.contextOrCache, listCallback).post(params, ApiUrls.UNIONPAY_CARD_PAYMENT_HISTORY, 23);
            }
            break;
            case "UnionPay RE": {
                RequestCacheManager httpClient = this.httpClient;
                HttpEventCallBack listCallback = this.listCallback;
                RequestParams params = new RequestParams<>();
                params.put("beginPos", String.valueOf(beginPos));
                params.put("pageSize", String.valueOf(pageSize));
                if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                    params.put("beginDate", beginDate);
                    params.put("endDate", endDate);
                }
                // Uses the same request shape as the card payment branch, posted to the RE history
                // URL with flag 18.
                new HttpCommon((Context) httpClient.contextOrCache, listCallback).post(params, ApiUrls.UNIONPAY_RE_HISTORY, 18);
            }
            break;
            default:
                httpClient.queryBills(beginPos, pageSize, beginDate, endDate, listCallback);
                break;
        }
    }

    /**
     * Field initializers run before the constructor body, so this callback exists before any
     * requestHistory call.
     */
    public HttpEventCallBack listCallback = new HttpEventCallBack() {
        @Override
        public void onHttpFail(int flag, HttpRetId httpRetId, String msg) {
            // A null view means nothing is attached, and the failure is dropped.
            if (getView() != null) {
                getView().historyDataFail(msg);
            }
        }

        @Override
        public void onHttpSuccess(int flag, Object object) {
            JSONObject jsonObject;
            try {
                // The success payload is cast to String and parsed as JSON. A JSONException is
                // only printed, so the view then gets neither callback and any loading indicator
                // it showed stays up.
                jsonObject = new JSONObject((String) object);
                String resStatus = jsonObject.optString("ResStatus");
                // Only a ResStatus of exactly "0" counts as success. optString returns an empty
                // string when the key is absent, which takes the failure path with ResMsg as the
                // message.
                if (TextUtils.equals(resStatus, "0")) {
                    JSONObject resData = jsonObject.optJSONObject("ResData");
                    Gson gson = new Gson();
                    HistoryListBean historyBean = gson.fromJson(resData.toString(), HistoryListBean.class);
                    if (getView() != null) {
                        getView().historyDataSuccess(historyBean);
                    }
                } else {
                    if (getView() != null) {
                        String resMsg = jsonObject.optString("ResMsg");
                        getView().historyDataFail(resMsg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Progress notifications are ignored.
        @Override
        public void OnHttpReceived(int flag, long count, long param) {
        }
    };

    /**
     * Parses exactly like listCallback, but success goes to historyDataMoreSuccess so the results
     * are appended. Failures still go to historyDataFail.
     */
    public HttpEventCallBack moreCallback = new HttpEventCallBack() {
        @Override
        public void onHttpFail(int flag, HttpRetId httpRetId, String msg) {
            if (getView() != null) {
                getView().historyDataFail(msg);
            }
        }

        @Override
        public void onHttpSuccess(int flag, Object object) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject((String) object);
                String resStatus = jsonObject.optString("ResStatus");
                if (TextUtils.equals(resStatus, "0")) {
                    JSONObject resData = jsonObject.optJSONObject("ResData");
                    Gson gson = new Gson();
                    HistoryListBean historyBean = gson.fromJson(resData.toString(), HistoryListBean.class);
                    if (getView() != null) {
                        getView().historyDataMoreSuccess(historyBean);
                    }
                } else {
                    if (getView() != null) {
                        String resMsg = jsonObject.optString("ResMsg");
                        getView().historyDataFail(resMsg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void OnHttpReceived(int progressMax, long progress, long param) {
        }
    };

}
