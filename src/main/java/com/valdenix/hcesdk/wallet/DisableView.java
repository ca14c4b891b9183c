/*
 * Success and failure callbacks for a disable request, where failure carries a message.
 */
package com.valdenix.hcesdk.wallet;

import org.jetbrains.annotations.NotNull;

public interface DisableView {
    void disableSuc();
    void disableFail(@NotNull String msg);
}
