/*
 * Receives an account verify reply that Gson has parsed from JSON, with each field bound to its
 * key by a SerializedName annotation. There is no explicit constructor, so every field starts null
 * and is filled only from keys present in the reply. The getters and setters simply read and write
 * the fields.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MPPAccountVerifyResponse {


    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("enrolID")
    private String enrolID;

    /**
     * error and respCode are kept as plain strings. This class does not inspect them, so deciding
     * whether the reply means success is left to the code that reads it.
     */
    @SerializedName("error")
    private String error;

    /**
     * The strings are passed through as they arrive. getListOfIDV returns this same list object,
     * so changes made through it alter this response.
     */
    @SerializedName("listOfIDV")
    private List<String> listOfIDV;

    @SerializedName("messageType")
    private String messageType;

    /**
     * Boxed Boolean, so there are three states: null when the key is missing, plus true and false.
     * Unboxing a null into a boolean throws NullPointerException.
     */
    @SerializedName("otpRequired")
    private Boolean otpRequired;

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

    public List<String> getListOfIDV() {
        return listOfIDV;
    }

    public String getMessageType() {
        return messageType;
    }

    public Boolean getOtpRequired() {
        return otpRequired;
    }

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

    public void setDeviceID(final String deviceID) {
        this.deviceID = deviceID;
    }

    public void setEnrolID(String enrolID) {
        this.enrolID = enrolID;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setListOfIDV(List<String> listOfIDV) {
        this.listOfIDV = listOfIDV;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setOtpRequired(Boolean otpRequired) {
        this.otpRequired = otpRequired;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setStan(final String stan) {
        this.stan = stan;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setWalletID(final String walletID) {
        this.walletID = walletID;
    }

}
