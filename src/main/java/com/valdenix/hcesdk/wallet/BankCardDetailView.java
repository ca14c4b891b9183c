/*
 * Callbacks a bank card detail view implements to receive the outcomes of deleting, defaulting,
 * auto top-up toggling, password checks and detail loading.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.bean.BankCardBean;

import org.jetbrains.annotations.NotNull;

public interface BankCardDetailView {
   void delCardSuc();

   void dealFail(@NotNull String msg);

   void enableAutoTopSuc(boolean enabled);

   void getDetailFail(@NotNull String msg);

   void getDetailSuc(@NotNull BankCardBean card);

   void setDefaultFail(@NotNull String msg);

   void setDefaultSuc();

   void verifyPwdSuc();
}
