/*
 * Outcomes that the history callbacks hand to the view: a parsed list, a further list, or an error
 * text.
 */
package com.valdenix.hcesdk.history;

import my.gov.norlenix.paybills.bean.HistoryListBean;

public interface HistoryView {

    void historyDataSuccess(HistoryListBean bean);

    void historyDataMoreSuccess(HistoryListBean bean);

    void historyDataFail(String errorMsg);
}
