/*
 * Callbacks that CashBackPresenter uses to report cash-back query and payout results; failures
 * from both calls share cashBackFail.
 */
package com.valdenix.hcesdk.payment;

public interface CashBackView {
    void cashBackSuccess(String in);

    void cashBackFail(String msg);

    void payCashSuccess(String in);
}
