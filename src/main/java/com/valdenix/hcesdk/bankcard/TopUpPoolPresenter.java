/*
 * Queries the top-up pool state for one transaction and reports it to a TopUpCallback view.
 * queryTopUpPool posts the transaction flow number to the QUERY_TOP_UP_POOL endpoint through
 * HttpCommon. Its anonymous callback turns the reply into topUpPoolSuccess with four string
 * fields, or into requestFail.
 */
package com.valdenix.hcesdk.bankcard;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.data.HttpService;
import com.valdenix.hcesdk.helper.MapHelper;
import com.valdenix.hcesdk.util.UrlConstants;

public class TopUpPoolPresenter extends BasePresenter2<TopUpCallback> {

    /**
     * Built from the constructor's Context; only its context is used here, to create each
     * HttpCommon request.
     */
    public HttpService dataSource;

    public TopUpPoolPresenter(Context mContext) {
        dataSource = new HttpService(mContext);
    }

    public void queryTopUpPool(String tranFlowNo) {
        // A fresh callback is made for each query; its getView() calls go to this presenter, so
        // results reach whichever view is attached when the reply arrives, or are dropped if none
        // is.
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

            }

            @Override
            public void onHttpFail(int i, HttpEventCallBack.HttpRetId httpRetId, String errorMessage) {
                if (getView() != null) {
                    getView().requestFail(errorMessage);
                }
            }

            @Override
            public void onHttpSuccess(int i, Object response) {
                try {
                    JSONObject json = new JSONObject((String) response);
                    String resStatus = json.optString("ResStatus");
                    if (TextUtils.equals(resStatus, "0")) {
                        JSONObject resData = json.optJSONObject("ResData");
                        String code = resData.optString("code");
                        String enabledTopUpFlag = resData.optString("enabledTopUpFlag");
                        String topUpNo = resData.optString("topUpNo");
                        // All four fields are passed on as raw strings; a missing key gives ""
                        // rather than null.
                        String saveCardFlag = resData.optString("saveCardFlag");
                        if (getView() != null) {
                            getView().topUpPoolSuccess(
                                    code, enabledTopUpFlag, topUpNo, saveCardFlag
                            );
                        }
                    } else {
                        String message = json.optString("ResMsg");
                        if (getView() != null) {
                            getView().requestFail(message);
                        }
                    }
                } catch (JSONException e) {
                    // An unparseable reply is only printed; the view receives nothing.
                    e.printStackTrace();
                }
            }
        };
        HashMap map = MapHelper.createMap("tranFlowNo", tranFlowNo);
        // The cast means dataSource.context must hold a Context at run time, or this line throws
        // ClassCastException.
        new HttpCommon((Context) dataSource.context, callBack).post(map, UrlConstants.QUERY_TOP_UP_POOL, 9);
    }
}
