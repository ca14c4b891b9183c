/*
 * Holds a lifecycle query reply deserialized by Gson, with fields bound to annotated JSON keys and
 * left null for any keys the reply lacks. Its fields and keys match MPPLifecycleManagmentResponse
 * one for one. The two are still separate types, so neither can be passed where the other is
 * expected.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPLifecycleQueryResponse {


    /**
     * cardState is kept as a raw string; turning it into a state value or checking it is up to the
     * reader.
     */
    @SerializedName("cardState")
    private String cardState;

    @SerializedName("error")
    private String error;

    @SerializedName("messageType")
    private String messageType;

    /**
     * respCode and error are both stored as sent, and either may be null.
     */
    @SerializedName("respCode")
    private String respCode;

    @SerializedName("stan")
    private String stan;

    @SerializedName("tokenID")
    private String tokenID;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    public String getCardState() {
        return cardState;
    }

    public String getError() {
        return error;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getStan() {
        return stan;
    }

    public String getTokenID() {
        return tokenID;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setStan(final String stan) {
        this.stan = stan;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setWalletID(final String walletID) {
        this.walletID = walletID;
    }

}
