/*
 * Handles the reply to a gift-detail HTTP request for a PaymentQueryPresenter and reports the
 * outcome to that presenter's HistoryGiftView. A transport failure, or a reply whose ResStatus is
 * not "0", goes to getGiftInfoFail. A "0" reply has its ResData parsed by Gson into a
 * HistoryGiftBean and passed to getGiftInfoSucc.
 */
package com.valdenix.hcesdk.history;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.HistoryGiftBean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftInfoCallback implements HttpEventCallBack {
    public final PaymentQueryPresenter presenter;

    public GiftInfoCallback(final PaymentQueryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        // The view is looked up on each call and may be null, in which case the failure is not
        // reported anywhere.
        if (PaymentQueryPresenter.viewOf( presenter) != null) {
            HistoryGiftView gifterView = PaymentQueryPresenter.viewOf(presenter);

            gifterView.getGiftInfoFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, @NotNull Object content) {
        try {
            // The content is cast to String, so the reply must arrive as raw JSON text.
            JSONObject jsonObject = new JSONObject((String) content);
            String resStatus = jsonObject.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                JSONObject resDataJson = jsonObject.optJSONObject("ResData");
                HistoryGiftBean bean = new Gson().fromJson(resDataJson.toString(),
                        HistoryGiftBean.class);
                if (PaymentQueryPresenter.viewOf( presenter) != null) {
                    HistoryGiftView gifterView = PaymentQueryPresenter.viewOf(presenter);
                    gifterView.getGiftInfoSucc(bean);
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                if (PaymentQueryPresenter.viewOf( presenter) != null) {
                    HistoryGiftView gifterView = PaymentQueryPresenter.viewOf( presenter);
                    gifterView.getGiftInfoFail(resMsg);

                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, so the view hears of neither success nor failure.
            e.printStackTrace();
        }

    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }
}
