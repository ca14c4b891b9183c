/*
 * Builds the body of an outgoing token replenishment notification, which Gson writes under the
 * keys in each @SerializedName. The constructor fixes messageType and version and takes walletID,
 * stan and deviceID from shared services. This leaves tokenID and status for the caller to set
 * before the object is sent.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPNotificationReplenishTokenRequest {
    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("stan")
    private String stan;

    @SerializedName("status")
    private String status;

    @SerializedName("tokenID")
    private String tokenID;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    /**
     * The order of these setters does not affect the JSON key names, but all three service calls
     * must succeed; a null singleton raises NullPointerException and no instance is made. Each
     * construction calls getNextStan, so an instance built and then thrown away has still made
     * that call.
     */
    public MPPNotificationReplenishTokenRequest() {
        setMessageType("replenishTokenNotifyRequest");
        setVersion("1.0");
        setWalletID(MppService.getMppService().getWalletID());
        setStan(StanGenerator.getStanGenerator().getNextStan());
        setDeviceID(DeviceService.getDeviceService().getDeviceId());
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getStan() {
        return stan;
    }

    public String getStatus() {
        return status;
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

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setStatus(String status) {
        this.status = status;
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
