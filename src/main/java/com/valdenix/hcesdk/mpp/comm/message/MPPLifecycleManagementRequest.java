/*
 * Builds an outgoing lifecycle request. The constructor fixes messageType and version and fills
 * walletID, stan and deviceID from the MppService, StanGenerator and DeviceService singletons. The
 * caller must still set action and tokenID, which otherwise stay null, before Gson serializes the
 * object with the annotated keys.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPLifecycleManagementRequest {

    /**
     * action is a free string; this class does not enforce any set of allowed values.
     */
    @SerializedName("action")
    private String action;

    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("stan")
    private String stan;

    @SerializedName("tokenID")
    private String tokenID;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    public String getAction() {
        return action;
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

    public String getTokenID() {
        return tokenID;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDeviceID(final String deviceID) {
        this.deviceID = deviceID;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setStan(final String stan) {
        this.stan = stan;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setWalletID(final String walletID) {
        this.walletID = walletID;
    }


    /**
     * Each new instance takes one getNextStan value at construction. Reusing an object sends the
     * same stan again unless setStan is called.
     */
    public MPPLifecycleManagementRequest() {
        this.setMessageType("lifecycleRequest");
        this.setVersion("1.0");
        this.setWalletID(MppService.getMppService().getWalletID());
        this.setStan(StanGenerator.getStanGenerator().getNextStan());
        this.setDeviceID(DeviceService.getDeviceService().getDeviceId());
    }


}
