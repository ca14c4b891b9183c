/*
 * Screen callbacks for a loaded net-bank list, signature page HTML, or a failure message.
 */
package com.valdenix.hcesdk.bankcard;

import my.gov.norlenix.paybills.bean.NetBankBean;

public interface BankCardView {
    void bankListSuccess(NetBankBean netBankBean);
    void signatureSuccess(String htmlMessage);
    void requestFail(String errorMessage);
}
