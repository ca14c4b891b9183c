/*
 * Assembles an outgoing enrol request. The constructor sets the messageType and version constants
 * and pulls walletID, mppPubKeyId, stan and deviceID from the MppService, StanGenerator and
 * DeviceService singletons. The caller then supplies pan, encryptedDEK and gcmId through setters.
 * Gson turns the object into JSON using the annotated keys. Nothing in this class checks any
 * field's content.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPEnrollRequest {


    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("encryptedDEK")
    private String encryptedDEK;

    @SerializedName("gcmId")
    private String gcmId;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("mppPubKeyId")
    private String mppPubKeyId;

    /**
     * pan is stored and serialized exactly as it is given to setPan.
     */
    @SerializedName("pan")
    private String pan;

    @SerializedName("stan")
    private String stan;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    public String getDeviceID() {
        return deviceID;
    }

    public String getEncryptedDEK() {
        return encryptedDEK;
    }

    public String getGcmId() {
        return gcmId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMppPubKeyId() {
        return mppPubKeyId;
    }

    public String getPan() {
        return pan;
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

    public void setEncryptedDEK(String encryptedDEK) {
        this.encryptedDEK = encryptedDEK;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    public void setMessageType(final String messageType) {
        this.messageType = messageType;
    }

    public void setMppPubKeyId(String mppPubKeyId) {
        this.mppPubKeyId = mppPubKeyId;
    }

    public void setPan(final String pan) {
        this.pan = pan;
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


    /**
     * Gson also runs this no-argument constructor when deserializing into this class. The defaults
     * and a new stan are therefore produced in that case too, before the JSON values overwrite
     * them.
     */
    public MPPEnrollRequest() {
        this.setMessageType("enrolRequest");
        this.setVersion("1.0");
        this.setWalletID(MppService.getMppService().getWalletID());
        // toString is called on the returned key id object, so a null from getMppPubKeyId makes
        // the constructor throw NullPointerException and no request is built.
        this.setMppPubKeyId(MppService.getMppService().getMppPubKeyId().toString());
        this.setStan(StanGenerator.getStanGenerator().getNextStan());
        this.setDeviceID(DeviceService.getDeviceService().getDeviceId());
    }
}
