/*
 * Presenter for the auto top-up status view that only owns an HttpService built from the given
 * context; AutoTopUpCallback reports to its view.
 */
package com.valdenix.hcesdk.bankcard;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.data.HttpService;

public class TopUpPresenter extends BasePresenter2<AutoTopUpStatusView>{

	public HttpService httpService;
	
	public TopUpPresenter(Context mContext) {
		this.httpService = new HttpService(mContext);
	}
	

}
