/*
 * Holds the reply to an account provisioning notification, read by Gson from JSON with each field
 * bound to the key in its @SerializedName. Its nine String fields have no constructor or checks,
 * so keys absent from the reply stay null. The class has no success helper, so callers must read
 * respCode and error themselves, and any comparison with the request's stan, deviceID or walletID
 * is also left to them.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPNotificationAccountProvisionResponse {
    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("enrolID")
    private String enrolID;

    /**
     * The request class has no memberID, so this value can only come from the reply; it stays null
     * whenever the key is absent.
     */
    @SerializedName("memberID")
    private String memberID;

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("error")
    private String error;

    @SerializedName("messageType")
    private String messageType;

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

    public String getMemberID() {
        return memberID;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Returned raw; a caller testing for success must guard against null, since calling equals on
     * a missing respCode would throw NullPointerException.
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

    public void setMemberID(String memberID) {
        this.memberID = memberID;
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
