/*
 * Receives the reply to a lifecycle request as Gson fills it from JSON, with each field bound to
 * its annotated key. There is no constructor logic, so all fields start null and stay null for
 * absent keys. The accessors only pass references in and out.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPLifecycleManagmentResponse {


    /**
     * cardState is a plain string, with the same key and type as the field in
     * MPPLifecycleQueryResponse, which has an identical set of fields.
     */
    @SerializedName("cardState")
    private String cardState;

    @SerializedName("error")
    private String error;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("stan")
    private String stan;

    /**
     * Uses the same tokenID key as the tokenID field that MPPLifecycleManagementRequest sends.
     */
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
