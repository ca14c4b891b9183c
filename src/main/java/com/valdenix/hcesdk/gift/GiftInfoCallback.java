/*
 * Receives a loaded gift info bean, or a failure message instead.
 */
package com.valdenix.hcesdk.gift;

import my.gov.norlenix.paybills.bean.GiftInfoBean;

import org.jetbrains.annotations.NotNull;

public interface GiftInfoCallback {
    void getGiftInfoSucc(@NotNull GiftInfoBean resBean);
    void getGiftInfoFail(@NotNull String msg);

}
