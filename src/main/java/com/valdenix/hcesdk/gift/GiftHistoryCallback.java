/*
 * Receives gift history results; the success call carries a received or a sent history bean,
 * either possibly null, plus an index.
 */
package com.valdenix.hcesdk.gift;

import my.gov.norlenix.paybills.bean.GiftSendHistoryBean;
import my.gov.norlenix.paybills.bean.ReceiveHistoryBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GiftHistoryCallback {

    void getGiftHistoryListSucc(@Nullable ReceiveHistoryBean receiveBean, @Nullable GiftSendHistoryBean sendBean, int index);

    void getGiftHistoryListFail(@NotNull String msg);

}
