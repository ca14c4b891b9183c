/*
 * Callback pair that a gift lookup reports to: a HistoryGiftBean on success or a message string on
 * failure.
 */
package com.valdenix.hcesdk.history;

import my.gov.norlenix.paybills.bean.HistoryGiftBean;

import org.jetbrains.annotations.NotNull;

/**
 * Result callback for gift lookups; both arguments are marked non-null.
 */
public interface HistoryGiftView {
    void getGiftInfoSucc(@NotNull HistoryGiftBean historyGiftBean);

    void getGiftInfoFail(@NotNull String string);
}
