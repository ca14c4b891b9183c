/*
 * HTTP callback for a card-flag update on behalf of QrPaymentPresenter. ResStatus "0" reports
 * updateCardFlagSuccess, and any other status reports ResMsg through qrPaymentFail. A transport
 * failure reports its message the same way. It calls the view on the thread that delivers the
 * callback, without switching to the UI thread.
 */
package com.valdenix.hcesdk.payment;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCardFlagCallback implements HttpEventCallBack {

    public final QrPaymentPresenter presenter;

    public UpdateCardFlagCallback(QrPaymentPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        // The result reaches whatever QrPaymentView the presenter has attached when the request
        // completes.
        if (presenter.getView() != null) {
            presenter.getView().qrPaymentFail(errMsg);
        }
    }

    @Override
    public void onHttpSuccess(int requestId, Object response) {
        // With no view attached, the response is neither parsed nor logged.
        if (presenter.getView() != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) response);
                jsonObject.toString();
                String resStatus = jsonObject.optString("ResStatus");
                // A missing ResStatus reads as "" and counts as failure, and ResMsg is "" when
                // absent too.
                if (TextUtils.equals(resStatus, "0")) {
                    if (presenter.getView() != null) {
                        // 更新卡标识成功
                        presenter.getView().updateCardFlagSuccess();
                    }
                } else {
                    String msg = jsonObject.optString("ResMsg");
                    // The failure is written to the crash log with the server message before the
                    // view hears of it.
                    CrashlyticsUtils.log("[Make Payment] Update card flag failed -> " + msg);
                    if (presenter.getView() != null) {
                        presenter.getView().qrPaymentFail(msg);
                    }
                }
            } catch (JSONException e) {
                // A non-JSON body is recorded as an exception, and the view gets no callback.
                CrashlyticsUtils.recordException(e);
                e.printStackTrace();
            }
        }
    }
}
