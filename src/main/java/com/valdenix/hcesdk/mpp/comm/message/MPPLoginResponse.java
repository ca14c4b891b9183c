/*
 * Holds the fields of a login reply that Gson reads from JSON, with each @SerializedName giving
 * the exact key matched for its field. All twelve fields are Strings and the class declares no
 * constructor, so any key missing from the reply leaves its field null. Callers read the values
 * through getters, and isSuccessful is the one method that interprets data, judging success from
 * respCode alone.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPLoginResponse {
    /**
     * The annotation value must match the JSON key exactly, since Gson matches names with case;
     * renaming only the Java field keeps the JSON mapping unchanged.
     */
    @SerializedName("clientID")
    private String clientID;

    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("mac")
    private String mac;

    @SerializedName("macKey")
    private String macKey;

    @SerializedName("encKey")
    private String encKey;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("requestorID")
    private String requestorID;

    @SerializedName("sessionID")
    private String sessionID;

    @SerializedName("stan")
    private String stan;

    @SerializedName("version")
    private String version;

    /**
     * Kept apart from respCode; isSuccessful never reads it, so a reply that carries an error text
     * together with respCode 00 still counts as successful.
     */
    @SerializedName("error")
    private String error;

    public String getClientID() {
        return clientID;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getEncKey() {
        return encKey;
    }

    public String getError() {
        return error;
    }

    public String getMac() {
        return mac;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getRequestorID() {
        return requestorID;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getStan() {
        return stan;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns true only when respCode equals 00, ignoring case; a null respCode gives false
     * without a NullPointerException because the null check runs first. For example 00 gives true,
     * while 0, 000 or 00 with a trailing space give false, since the value is neither trimmed nor
     * parsed as a number.
     */
    public boolean isSuccessful() {
        if (respCode != null && respCode.equalsIgnoreCase("00")) {
            return true;
        }
        return false;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRequestorID(String requestorID) {
        this.requestorID = requestorID;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
