/*
 * Receives the gift themes list bean on success, or a failure message.
 */
package com.valdenix.hcesdk.gift;

import my.gov.norlenix.paybills.bean.GiftThemesBean;

import org.jetbrains.annotations.NotNull;

public interface GiftThemesCallback {

    void getListSucc(@NotNull GiftThemesBean result);

    void getListFail(@NotNull String msg);

}
