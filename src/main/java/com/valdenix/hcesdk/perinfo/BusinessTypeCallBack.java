/*
 * Turns the business type HTTP response into calls on the presenter's view. The response text is
 * parsed as JSON. A ResStatus of "0" with a ResData object is mapped by Gson onto
 * BusinessTypeListBean and passed to typeSuccess; any other status, a missing ResData or a
 * transport failure goes to typeFail with a message. Each view call is skipped while the presenter
 * has no view.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.BusinessTypeListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessTypeCallBack implements HttpEventCallBack {
    public final BusinessTypePresenter presenter;

    public BusinessTypeCallBack(BusinessTypePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        try {
            JSONObject jsonObject = new JSONObject((String) result);
            String resStatus = jsonObject.optString("ResStatus");
            // optString yields an empty string for a missing ResStatus, so such a response takes
            // the failure branch.
            if (TextUtils.equals(resStatus, "0")) {
                // A missing ResData is reported to the view as a failure.
                JSONObject resData = jsonObject.optJSONObject("ResData");
                if (resData == null) {
                    if (presenter.getView()!=null){
                        presenter.getView().typeFail(jsonObject.optString("ResMsg"));
                    }
                    return;
                }
                Gson gson = new Gson();
                // Gson fills the bean's fields from ResData by name; fields absent from ResData
                // keep their defaults.
                BusinessTypeListBean bean = gson.fromJson(resData.toString(), BusinessTypeListBean.class);
                if (presenter.getView()!=null){
                    presenter.getView().typeSuccess(bean);
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                if (presenter.getView()!=null){
                    presenter.getView().typeFail(resMsg);
                }
            }
        } catch (JSONException e) {
            // A body that cannot be parsed is only printed; the view receives neither typeSuccess
            // nor typeFail.
            e.printStackTrace();
        }
    }

    @Override
    public void OnHttpReceived(int httpId, long progress, long total) {

    }

    @Override
    public void onHttpFail(int requestCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView()!=null){
            // The transport's message is passed on unchanged.
            presenter.getView().typeFail(msg);
        }
    }
}
