/*
 * Loads one page of bill history through RequestCacheManager.queryBills and reports it to the
 * attached HistoryView. The anonymous callback parses the response: ResStatus "0" has ResData
 * turned into a HistoryListBean by Gson and passed to historyDataSuccess. Other statuses, and
 * transport failures, pass a message to historyDataFail. getView is checked before each delivery,
 * so results for a detached view are dropped, and malformed JSON is only printed.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.location.RequestCacheManager;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.HistoryListBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the paged history list; the result goes to the attached view if there is one.
 */
public class AllHistoryListPresenter extends BasePresenter2<HistoryView> {

    /**
     * Created in the constructor from the context and used by every loadHistory call.
     */
    public RequestCacheManager historyApi;

    public AllHistoryListPresenter(Context context) {
        historyApi = new RequestCacheManager(context);
    }

    /**
     * Only the page number and page size are sent. The sorting and keyword arguments are ignored,
     * and nulls are passed in their place.
     */
    public void loadHistory(int pages, int page_sizes, String sorting, String keyword) {

        // pages and page_sizes are passed straight through; no range check is made here.
        historyApi.queryBills(pages, page_sizes, null, null,
                new HttpEventCallBack() {
                    @Override
                    public void OnHttpReceived(int workId, long sendSize, long totalSize) {
                    }

                    @Override
                    public void onHttpFail(int workId, HttpEventCallBack.HttpRetId errorCode, String msg) {
                        // Transport failures reach historyDataFail with the HTTP layer's message
                        // unchanged.
                        if (getView() != null) {

                            getView().historyDataFail(msg);
                        }
                    }

                    @Override
                    public void onHttpSuccess(int workId, Object ret) {
                        try {
                            JSONObject json = new JSONObject((String) ret);
                            String resStatus = json.optString("ResStatus");

                            // A nonzero ResStatus reports ResMsg to the view as a failure.
                            if (TextUtils.equals(resStatus, "0")) {
                                JSONObject resData = json.optJSONObject("ResData");
                                Gson gson = new Gson();
                                // ResData is re-serialised to text so that Gson maps the whole
                                // object onto HistoryListBean.
                                HistoryListBean bean = gson.fromJson(resData.toString(), HistoryListBean.class);
                                // The view may have detached while the request was in flight, so
                                // it is checked before delivery.
                                if (getView() != null) {
                                    getView().historyDataSuccess(bean);
                                }
                            } else if (getView() != null) {
                                getView().historyDataFail(json.optString("ResMsg"));
                            }

                        } catch (JSONException e) {
                            // On malformed JSON the view gets neither a success nor a failure
                            // callback.
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}
