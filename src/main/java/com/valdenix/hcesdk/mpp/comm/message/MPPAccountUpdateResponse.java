/*
 * Gson target for an account update response. Its fields match JSON keys of the same name, are all
 * strings, and stay null when a key is absent. The setters only assign, with no parsing or checks,
 * so callers validate any value they rely on.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPAccountUpdateResponse {
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("version")
    private String version;
    @SerializedName("walletID")
    private String walletID;
    @SerializedName("deviceID")
    private String deviceID;
    /**
     * error is independent of respCode, so both can be set in one reply.
     */
    @SerializedName("error")
    private String error;
    /**
     * quota and expiryDate are raw text; callers parse them as needed.
     */
    @SerializedName("quota")
    private String quota;
    @SerializedName("tokenID")
    private String tokenID;
    /**
     * Compare it with ResponseCodeConstants using equals; it is null when the reply carries no
     * respCode.
     */
    @SerializedName("respCode")
    private String respCode;
    @SerializedName("stan")
    private String stan;
    @SerializedName("expiryDate")
    private String expiryDate;

    public String getDeviceID() {
        return deviceID;
    }

    public String getError() {
        return error;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getQuota() {
        return quota;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getStan() {
        return stan;
    }

    /**
     * Taken as received; nothing here checks it against the tokenID of the request.
     */
    public String getTokenID() {
        return tokenID;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }
}
