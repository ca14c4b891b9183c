/*
 * Paired success and failure callbacks for two operations; success passes a non-null data string
 * and failure a non-null error string.
 */
package com.valdenix.hcesdk.authcode;

import org.jetbrains.annotations.NotNull;

public interface AuthCodeView {

    void onGenerateAuthCodeSuccess(@NotNull String data);
    void onGenerateAuthCodeFailed(@NotNull String error);

    void onOrderVerifySuccess(@NotNull String data);
    void onOrderVerifyFailed(@NotNull String error);
}
