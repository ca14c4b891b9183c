/*
 * Checks a scanned QR code against the UNION_PAY_QR_CHECK endpoint and turns the reply into
 * QrPaymentView calls. checkUnionPayQr sends the code with nonStandardUPI set to "1" through a new
 * HttpCommon on each call. The callback sorts the reply first by ResStatus, then by whether the
 * user has a prepaid card. The model supplies only its context here.
 */
package com.valdenix.hcesdk.qrpay;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayQrPresenter extends BasePresenter2<QrPaymentView> {
    public QrPaymentModel model;

    public UnionPayQrPresenter(Context mContext) {
        this.model = new QrPaymentModel(mContext);
    }

    public void checkUnionPayQr(String qrCode) {
        QrPaymentModel qrPaymentModel = this.model;
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override // my.gov.cn.rrtx.http.HttpEventCallBack
            public void OnHttpReceived(int resultCode, long CurrentReceived, long Total) {
            }

            @Override // my.gov.cn.rrtx.http.HttpEventCallBack
            public void onHttpFail(int resultCode, HttpEventCallBack.HttpRetId httpRetId, String failMessage) {
                if (UnionPayQrPresenter.this.getView() != null) {
                    UnionPayQrPresenter.this.getView().unionPayFail(failMessage);
                }
            }

            @Override // my.gov.cn.rrtx.http.HttpEventCallBack
            public void onHttpSuccess(int resultCode, Object resultBody) {
                // Unlike the poll callbacks, this one parses before checking for a view and guards
                // each view call separately.
                try {
                    JSONObject jsonObject = new JSONObject((String) resultBody);
                    String resStatus = jsonObject.optString("ResStatus");
                    JSONObject resDataOject = jsonObject.optJSONObject("ResData");
                    if (TextUtils.equals(resStatus, "0")) {
                        String cardFlag = null;
                        String hasPrepaidCard = resDataOject.optString("hasPrepaidCard");
                        // cardFlag stays null unless the serialized ResData contains the text
                        // "cardFlag" anywhere, so an absent flag reaches the view as null rather
                        // than an empty string.
                        if (resDataOject.toString().contains("cardFlag")) {
                            cardFlag = resDataOject.optString("cardFlag");
                        }
                        // hasPrepaidCard "0" goes to unionPaySuccess with cardStatus and cardFlag;
                        // any other value, an absent field read as an empty string included, goes
                        // to noHasCarInfo with openCardFee.
                        if (TextUtils.equals("0", hasPrepaidCard)) {
                            String status = resDataOject.optString("cardStatus");
                            if (UnionPayQrPresenter.this.getView() != null) {
                                UnionPayQrPresenter.this.getView().unionPaySuccess((String) resultBody, status, cardFlag);
                            }
                        } else if (UnionPayQrPresenter.this.getView() != null) {
                            String openCardFee = resDataOject.optString("openCardFee");
                            UnionPayQrPresenter.this.getView().noHasCarInfo(openCardFee);
                        }
                    } else {
                        String resMsg = jsonObject.optString("ResMsg");
                        if (UnionPayQrPresenter.this.getView() != null) {
                            UnionPayQrPresenter.this.getView().unionPayFail(resMsg);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; the view is not told and nothing is
                    // recorded.
                    e.printStackTrace();
                }
            }
        };
        RequestParams params = StringHelper.buildParams("qrCode", qrCode, "nonStandardUPI", "1");
        // The client is not kept after posting, so there is no handle to cancel a check in flight.
        new HttpCommon(qrPaymentModel.context, callBack).post(params, ApiUrls.UNION_PAY_QR_CHECK, 4);
    }
}
