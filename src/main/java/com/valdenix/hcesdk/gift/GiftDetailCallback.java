/*
 * Receives the outcomes of two lookups, gift detail and gift info, each as a success with its bean
 * or a failure with a message.
 */
package com.valdenix.hcesdk.gift;

import my.gov.norlenix.paybills.bean.GiftInfoBean;
import my.gov.norlenix.paybills.bean.GiftReceiveBean;

import org.jetbrains.annotations.NotNull;

public interface GiftDetailCallback {

    void getGiftDetailSucc(@NotNull GiftReceiveBean resBean);

    void getGiftDetailFail(@NotNull String msg);

    void getGiftInfoSucc(@NotNull GiftInfoBean bean);

    void getGiftInfoFail(@NotNull String msg);

}
