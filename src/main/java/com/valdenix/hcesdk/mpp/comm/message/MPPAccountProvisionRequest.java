/*
 * Gson-mapped body of an account provision request, whose JSON keys equal its field names. The
 * constructor fills the message type, version and key type, and takes walletID, stan and deviceID
 * from the shared services; the caller sets the remaining fields before serialising. Fields left
 * unset stay null, and Gson's default settings omit null fields from the output.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPAccountProvisionRequest {
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("keyTTL")
    private String keyTTL;
    @SerializedName("version")
    private String version;
    @SerializedName("proid")
    private String proid;
    @SerializedName("stan")
    private String stan;
    @SerializedName("walletID")
    private String walletID;
    @SerializedName("enrolID")
    private String enrolID;
    @SerializedName("numKeys")
    private String numKeys;
    @SerializedName("keyType")
    private String keyType;
    @SerializedName("encryptedDEK")
    private String encryptedDEK;
    /**
     * Held as a String here, while MppService keeps the key ID as an Integer, so the caller
     * converts it.
     */
    @SerializedName("mppPubKeyId")
    private String mppPubKeyId;
    @SerializedName("deviceID")
    private String deviceID;
    @SerializedName("idvValue")
    private String idvValue;
    @SerializedName("fpinfo")
    private String fpinfo;

    /**
     * Each construction draws a new stan from the shared StanGenerator, so build one object per
     * message sent. The device ID call may read or write ConfigStore, and it gives null if storage
     * is not ready.
     */
    public MPPAccountProvisionRequest() {
        setMessageType("accountProvisionRequest");
        setVersion("1.0");
        // walletID is the value MppService loaded when it was created, and it is null if that
        // loading failed.
        setWalletID(MppService.getMppService().getWalletID());
        setStan(StanGenerator.getStanGenerator().getNextStan());
        setDeviceID(DeviceService.getDeviceService().getDeviceId());
        setKeyType("LUK");
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getEncryptedDEK() {
        return encryptedDEK;
    }

    public String getEnrolID() {
        return enrolID;
    }

    public String getFpinfo() {
        return fpinfo;
    }

    public String getIdvValue() {
        return idvValue;
    }

    public String getKeyTTL() {
        return keyTTL;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMppPubKeyId() {
        return mppPubKeyId;
    }

    public String getNumKeys() {
        return numKeys;
    }

    public String getProid() {
        return proid;
    }

    /**
     * Returns the stan fixed at construction, so sending the same object again repeats the
     * sequence number.
     */
    public String getStan() {
        return stan;

    }

    public String getVersion() {
        return version;
    }

    public String getWalletID() {
        return walletID;
    }

    /**
     * Lets a caller replace a null device ID left by the constructor.
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setEncryptedDEK(String encryptedDEK) {
        this.encryptedDEK = encryptedDEK;
    }

    public void setEnrolID(String enrolID) {
        this.enrolID = enrolID;
    }

    public void setFpinfo(String fpinfo) {
        this.fpinfo = fpinfo;
    }

    public void setIdvValue(String idvValue) {
        this.idvValue = idvValue;
    }

    public void setKeyTTL(String keyTTL) {
        this.keyTTL = keyTTL;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMppPubKeyId(String mppPubKeyId) {
        this.mppPubKeyId = mppPubKeyId;
    }

    public void setNumKeys(String numKeys) {
        this.numKeys = numKeys;
    }

    public void setProid(String proid) {
        this.proid = proid;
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
