/*
 * Builds the body of an outgoing persodataDownloadRequest, which Gson writes using the key in each
 * @SerializedName. The constructor presets messageType, version, walletID, stan, deviceID and
 * keyType, leaving eleven fields for the caller to fill. Every field is a String, so values that
 * look numeric, such as numKeys or keyTTL, go out as JSON strings rather than numbers. Fields left
 * null are by default dropped from Gson's output rather than sent as null.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPPersodataDownloadRequest {
    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("encryptedDEK")
    private String encryptedDEK;

    @SerializedName("expiryDate")
    private String expiryDate;

    @SerializedName("fpinfo")
    private String fpinfo;

    @SerializedName("gcmId")
    private String gcmId;

    /**
     * Typed as a String rather than a boolean, so whatever text the caller sets is sent unchanged;
     * Gson writes it quoted, not as a JSON true or false.
     */
    @SerializedName("inAppProvision")
    private String inAppProvision;

    /**
     * Written as a quoted String, so setting 10 produces the string 10 in the JSON, not a number;
     * the caller must supply the text in whatever form the receiver expects.
     */
    @SerializedName("keyTTL")
    private String keyTTL;

    @SerializedName("keyType")
    private String keyType;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("mppPubKeyId")
    private String mppPubKeyId;

    /**
     * Like keyTTL, this is a String and nothing here checks that it holds digits or a positive
     * count; an empty or non-numeric value is sent as is.
     */
    @SerializedName("numKeys")
    private String numKeys;

    @SerializedName("pan")
    private String pan;

    @SerializedName("proid")
    private String proid;

    @SerializedName("stan")
    private String stan;

    @SerializedName("token")
    private String token;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    /**
     * The constructor only fills defaults, so a caller may overwrite any preset field, keyType
     * included, with its setter afterwards. The three service calls must return instances, or
     * construction fails with NullPointerException, and each instance calls getNextStan once.
     */
    public MPPPersodataDownloadRequest() {
        setMessageType("persodataDownloadRequest");
        setVersion("1.0");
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

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFpinfo() {
        return fpinfo;
    }

    public String getGcmId() {
        return gcmId;
    }

    public String getInAppProvision() {
        return inAppProvision;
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

    public String getPan() {
        return pan;
    }

    public String getProid() {
        return proid;
    }

    public String getStan() {
        return stan;
    }

    public String getToken() {
        return token;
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

    public void setEncryptedDEK(String encryptedDEK) {
        this.encryptedDEK = encryptedDEK;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFpinfo(String fpinfo) {
        this.fpinfo = fpinfo;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    public void setInAppProvision(String inAppProvision) {
        this.inAppProvision = inAppProvision;
    }

    public void setKeyTTL(String keyTTL) {
        this.keyTTL = keyTTL;
    }

    /**
     * Replaces the LUK default set by the constructor; passing null removes the key from the JSON
     * under Gson's default settings.
     */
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

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }
}
