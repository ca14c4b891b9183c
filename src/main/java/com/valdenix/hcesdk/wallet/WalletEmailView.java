/*
 * View side of wallet email handling: request yields a WalletEmailBean, submit yields no data, and
 * failures yield messages.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.bean.WalletEmailBean;

import org.jetbrains.annotations.NotNull;

public interface WalletEmailView {
   void requestFail(@NotNull String msg);

   void requestSucc(@NotNull WalletEmailBean bean);

   void submitFail(@NotNull String msg);

   void submitSucc();
}
