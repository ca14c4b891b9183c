/*
 * Callbacks for loading and submitting wallet email data: the loaded WalletEmailBean, integer
 * codes on success, and messages on failure.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.bean.WalletEmailBean;

import org.jetbrains.annotations.NotNull;

public interface WalletEmailListener {
   void emailSuc(@NotNull WalletEmailBean bean);

   void requestFail(@NotNull String msg);

   void requestSucc(int code);

   void submitFail(@NotNull String msg);

   void submitSucc(int code);
}
