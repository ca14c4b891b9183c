/*
 * Success and failure callbacks that a screen implements for three requests: agreement, terms URL
 * and upgrade info, with each failure carrying a message string.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.bean.WalletUpInfoBean;

import org.jetbrains.annotations.NotNull;

public interface AgreementView {
    void agreeSuc();
    void agreeFail(@NotNull String msg);
    void termUrlSuc(@NotNull String url);
    void termUrlFail(@NotNull String msg);
    void upSuc(@NotNull WalletUpInfoBean walletUpInfoBean);
    void upFail(@NotNull String msg);
}
