/*
 * Defines the operations that a history-details presenter offers to HistoryDetailsActivity. These
 * are attaching to the activity, filling its rows from a detail bean, fetching details, the refund
 * and record requests, and reporting whether the order can be cancelled.
 */
package com.valdenix.hcesdk.history;

import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

public interface BillHistoryContract {
    void bindDetails(HistoryDetailsBean historyDetailsBean);

    void bindView(HistoryDetailsActivity historyDetailsActivity);

    boolean isCancellable();

    void requestAction(String paymentNo, RefundCallback refundCallback);

    void requestDetail(String orderSerialNo, HistoryDetailCallback historyDetailCallback);

    void requestRecord(String refNo, DetailMarker detailMarker);
}
