/*
 * Delivers either a parsed detail bean or a failure message from requestDetail.
 */
package com.valdenix.hcesdk.history;

import my.gov.norlenix.paybills.bean.HistoryDetailsBean;

public interface HistoryDetailCallback {
	void onSuccess(HistoryDetailsBean bean);
	void onFailure(String reason);
}
