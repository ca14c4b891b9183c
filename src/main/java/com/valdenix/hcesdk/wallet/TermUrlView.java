/*
 * Success and failure callbacks for fetching a terms URL.
 */
package com.valdenix.hcesdk.wallet;

import org.jetbrains.annotations.NotNull;

public interface TermUrlView {
    void termUrlSuc(@NotNull String url);
    void termUrlFail(@NotNull String msg);
}
