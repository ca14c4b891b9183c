/*
 * Reports whether paying for a gift succeeded, with a message on failure.
 */
package com.valdenix.hcesdk.gift;

import org.jetbrains.annotations.NotNull;

public interface PayGiftCallback {

    void payGiftSucc();

    void payGiftFail(@NotNull String msg);

}
