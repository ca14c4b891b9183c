/*
 * Callbacks a gift screen gets for success or failure when loading configuration data and when
 * creating a gift.
 */
package com.valdenix.hcesdk.gift;

import org.jetbrains.annotations.NotNull;

public interface GiftCallback {
    void getConfigDataSuc(@NotNull String first, @NotNull String second, @NotNull String third);

    void getConfigDataFail(@NotNull String msg);

    void createGiftSucc(@NotNull String result);

    void createGiftFail(@NotNull String msg);
}
