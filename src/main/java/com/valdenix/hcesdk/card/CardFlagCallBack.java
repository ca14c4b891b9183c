/*
 * Turns the card-flag HTTP result for a CardPresenter into view calls. A ResStatus of "0" passes
 * ResData.cardFlag to showHint. Any other status, or a transport failure, passes a message to
 * requestFail. Every branch first checks that the presenter still has a view.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CardFlagCallBack implements HttpEventCallBack
{
    public final CardPresenter presenter;
    
    public CardFlagCallBack(CardPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes)
    {
    
    }
    
    @Override
    public void onHttpFail(int errCode, HttpRetId errId, String failDes)
    {
        if (presenter.getView() != null)
        {
            // Transport failures pass the HTTP layer's description through as the message.
            presenter.getView().requestFail(failDes);
        }
    }
    
    @Override
    public void onHttpSuccess(int flag, Object response)
    {
        if (presenter.getView() != null)
        {
            try
            {
                JSONObject responseJson = new JSONObject((String) response);
                responseJson.toString();
                // optString gives an empty string for a missing ResStatus, which falls into the
                // failure branch.
                String resStatus = responseJson.optString("ResStatus");
                if (TextUtils.equals(resStatus, "0"))
                {
                    // getJSONObject throws a JSONException when ResData is missing, which the catch
                    // below logs.
                    JSONObject resData = responseJson.getJSONObject("ResData");
                    // A missing cardFlag reaches showHint as an empty string.
                    String cardFlag = resData.optString("cardFlag");
    
                    presenter.getView().showHint(cardFlag);
                }
                else
                {
                    String failDes = responseJson.optString("ResMsg");
                    if (presenter.getView() != null)
                    {
                        presenter.getView().requestFail(failDes);
                    }
                }
            }
            catch (JSONException e)
            {
                // Parse errors are only logged and recorded, so the view gets neither a hint nor a
                // failure.
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }
        }
    }
}
