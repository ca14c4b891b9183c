/*
 * Receives the result of a bank card list request: either the loaded cards or a failure message.
 */
package com.valdenix.hcesdk.wallet;

import java.util.List;

import my.gov.norlenix.paybills.bean.BankCardBean;

import org.jetbrains.annotations.NotNull;

public interface BankCardListView {
   void requestFail(@NotNull String msg);

   void requestSuc(@NotNull List<BankCardBean> cards);
}
