/*
 * Callbacks for fetching a full amount, delivered as a string, and for a later submit step.
 */
package com.valdenix.hcesdk.wallet;

import org.jetbrains.annotations.NotNull;

public interface FullAmountView {
    void getFullAmtSuc(@NotNull String amount);
    void getFullAmtFail(@NotNull String msg);
    void submitSuc();
    void submitFail(@NotNull String msg);
}
