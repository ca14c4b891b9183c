/*
 * Handles the server reply to an auto top-up request for a TopUpPresenter. It turns the JSON body
 * into either a success call carrying the returned setAutoTopUp flag or a failure message on the
 * presenter's view. Each view call is skipped when the view is null, so a reply that arrives after
 * the view detaches is dropped.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoTopUpCallback implements HttpEventCallBack {

	public final TopUpPresenter presenter;
	
	public AutoTopUpCallback(TopUpPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onHttpFail(int requestCode, HttpRetId httpRetId, String mes) {
		if(presenter.getView() != null)
			presenter.getView().requestFail(mes);
	}

	@Override
	public void onHttpSuccess(int requestCode, Object entity) {
		try{
			// A JSONException here is only printed, and the view hears nothing.
			JSONObject response = new JSONObject((String)entity);
			String resStatus = response.optString("ResStatus");
			if(TextUtils.equals(resStatus,"0")){
				JSONObject resData = response.optJSONObject("ResData");
				Boolean status = resData.optBoolean("setAutoTopUp");
				if(presenter.getView() != null)
					presenter.getView().enableAutoTopSuc(status);
				
			}else{
				String resMsg = response.optString("ResMsg");
				if(presenter.getView() != null)
					presenter.getView().requestFail(resMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void OnHttpReceived(int requestCode, long total, long current) {
		
	}

}
