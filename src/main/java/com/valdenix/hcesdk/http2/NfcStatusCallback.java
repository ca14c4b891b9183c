/*
 * Declares paired outcome callbacks for seven operations: authorization, NFC check, limit amounts,
 * token LUK, opening NFC, preparation data and card status. Each failure method takes a possibly
 * null string. Most success methods carry the operation's result values, but openNfcSuc carries
 * none.
 */
package com.valdenix.hcesdk.http2;

import com.valdenix.hcesdk.api.Token;
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NfcStatusCallback {
    void authorizationFail(@Nullable String val);

    void authorizationSucc(@NotNull String enrollToken);

    void chkNfcFail(@Nullable String val);

    void chkNfcSuc(@NotNull String isSmallAmount);

    void getLimitAmtFail(@Nullable String val);

    void getLimitAmtSuc(@Nullable String singleLimitAmt, @Nullable String offLimitAmt, @Nullable String totalAmt, @Nullable String batchNumber);

    void getTokenLUKFail(@Nullable String val);

    void getTokenLUKSucc(@NotNull List<? extends TokenKeyType> tokenKey, @NotNull Token act);

    void openNfcFail(@Nullable String val);

    void openNfcSuc();

    void preparationDataFail(@Nullable String val);

    void preparationDataSucc(@NotNull String resultMsg);

    /**
     * Both card-status methods also pass a non-null status string alongside their other value.
     */
    void setCardStatusFail(@NotNull String status, @Nullable String val);

    void setCardStatusSuc(@Nullable String cmd, @NotNull String status);
}
