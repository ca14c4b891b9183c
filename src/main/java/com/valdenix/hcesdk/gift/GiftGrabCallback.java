/*
 * Receives the outcome of grabbing a gift and of loading its info, as success or a failure
 * message.
 */
package com.valdenix.hcesdk.gift;

import my.gov.norlenix.paybills.bean.GiftInfoBean;

import org.jetbrains.annotations.NotNull;

public interface GiftGrabCallback {

    void grabGiftSucc();

    void grabGiftFail(@NotNull String msg);

    void getGiftInfoSucc(@NotNull GiftInfoBean result);

    void getGiftInfoFail(@NotNull String msg);

}
