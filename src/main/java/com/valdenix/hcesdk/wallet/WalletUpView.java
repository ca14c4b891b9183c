/*
 * Callbacks for a wallet upgrade flow: fetching upgrade details as a WalletUpBean, fetching a
 * terms URL, and submitting the upgrade, which returns a reference string.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.bean.WalletUpBean;

import org.jetbrains.annotations.NotNull;

public interface WalletUpView {
    void requestSuc(@NotNull WalletUpBean bean);
    void requestFail(@NotNull String msg);
    void termUrlSuc(@NotNull String url);
    void termUrlFail(@NotNull String msg);
    void upSuc(@NotNull String ref);
    void upFail(@NotNull String msg);
}
