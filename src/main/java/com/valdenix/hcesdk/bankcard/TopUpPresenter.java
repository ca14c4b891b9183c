package com.valdenix.hcesdk.bankcard;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.network.HttpService;

public class TopUpPresenter extends BasePresenter2<AutoTopUpStatusView>{

	public HttpService service;
	
	public TopUpPresenter(Context mContext) {
		this.service = new HttpService(mContext);
	}
	

}
