/*
 * Builds the body of an outgoing otpRequest message, which Gson writes under the keys given by
 * each @SerializedName. The constructor presets messageType and version and fetches walletID, stan
 * and deviceID from shared services; the caller then supplies enrolID and idvType. MPPOtpResponse
 * has keys of the same names for enrolID, deviceID and walletID.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPOtpRequest {
    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("enrolID")
    private String enrolID;

    /**
     * A free String with no check here, so whatever value the caller sets is sent unchanged, and a
     * null leaves the key out under Gson's default settings.
     */
    @SerializedName("idvType")
    private String idvType;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("stan")
    private String stan;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    /**
     * As in the other request classes, the services must return instances or construction fails
     * with NullPointerException, and each instance calls getNextStan once.
     */
    public MPPOtpRequest() {
        setMessageType("otpRequest");
        setVersion("1.0");
        setWalletID(MppService.getMppService().getWalletID());
        setStan(StanGenerator.getStanGenerator().getNextStan());
        setDeviceID(DeviceService.getDeviceService().getDeviceId());
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getEnrolID() {
        return enrolID;
    }

    public String getIdvType() {
        return idvType;
    }

    public String getMessageType() {
        return messageType;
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

    public void setIdvType(String idvType) {
        this.idvType = idvType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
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
