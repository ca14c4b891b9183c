/*
 * Callbacks for loading wallet info as a WalletInfoBean and for a verify step, each paired with a
 * failure message.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.bean.WalletInfoBean;

import org.jetbrains.annotations.NotNull;

public interface WalletVerifyView {
    void requestSucc(@NotNull WalletInfoBean walletInfoBean);

    void requestFail(@NotNull String msg);

    void verSucc();

    void verFail(@NotNull String msg);
}
