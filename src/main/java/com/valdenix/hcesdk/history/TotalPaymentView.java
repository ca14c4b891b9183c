/*
 * Receives the result of the total-payment query: either the parsed bean or an error message.
 */
package com.valdenix.hcesdk.history;

import my.gov.norlenix.paybills.bean.TotalPaymentBean;

/**
 * Result callback for the total-payment query.
 */
public interface TotalPaymentView {

    void totalPaymentQuerySuccess(TotalPaymentBean totalPaymentBean);

    void totalPaymentQueryFail(String errormsg);
}
