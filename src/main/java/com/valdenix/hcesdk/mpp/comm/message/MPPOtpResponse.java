/*
 * Holds an OTP reply that Gson fills from JSON, each field bound to the key in its
 * @SerializedName. All eleven fields are Strings and there is no constructor, so a key missing
 * from the reply leaves its field null. Callers read the values through getters, and no method
 * here checks or converts them.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPOtpResponse {
    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("enrolID")
    private String enrolID;

    @SerializedName("error")
    private String error;

    /**
     * idvExpiry, idvLength and idvMaxAttempt are kept as Strings, so a JSON number such as 6
     * arrives as the text 6 and the caller must parse it; Integer.parseInt, for instance, throws
     * NumberFormatException on null or on text that is not digits.
     */
    @SerializedName("idvExpiry")
    private String idvExpiry;

    @SerializedName("idvLength")
    private String idvLength;

    @SerializedName("idvMaxAttempt")
    private String idvMaxAttempt;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("stan")
    private String stan;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    public String getDeviceID() {
        return deviceID;
    }

    public String getEnrolID() {
        return enrolID;
    }

    public String getError() {
        return error;
    }

    public String getIdvExpiry() {
        return idvExpiry;
    }

    public String getIdvLength() {
        return idvLength;
    }

    public String getIdvMaxAttempt() {
        return idvMaxAttempt;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Returned unparsed; unlike MPPLoginResponse, this class has no success helper, so the caller
     * compares the code itself and must handle null when the key was absent.
     */
    public String getRespCode() {
        return respCode;
    }

    public String getStan() {
        return stan;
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

    public void setEnrolID(String enrolID) {
        this.enrolID = enrolID;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setIdvExpiry(String idvExpiry) {
        this.idvExpiry = idvExpiry;
    }

    public void setIdvLength(String idvLength) {
        this.idvLength = idvLength;
    }

    public void setIdvMaxAttempt(String idvMaxAttempt) {
        this.idvMaxAttempt = idvMaxAttempt;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }
}
