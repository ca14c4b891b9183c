/*
 * Builds an outgoing lifecycle query. The constructor sets messageType and version and takes
 * walletID, stan and deviceID from the MppService, StanGenerator and DeviceService singletons.
 * taskID and tokenID are left null for the caller to set before Gson serializes the object under
 * the annotated keys.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPLifecycleQueryRequest {


    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("stan")
    private String stan;

    /**
     * taskID is the field this request has that MPPLifecycleManagementRequest lacks; in turn, this
     * request has no action field.
     */
    @SerializedName("taskID")
    private String taskID;

    @SerializedName("tokenID")
    private String tokenID;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    public String getDeviceID() {
        return deviceID;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getStan() {
        return stan;
    }

    public String getTaskID() {
        return taskID;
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

    public void setDeviceID(final String deviceID) {
        this.deviceID = deviceID;
    }

    public void setMessageType(final String messageType) {
        this.messageType = messageType;
    }

    public void setStan(final String stan) {
        this.stan = stan;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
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
     * Building an instance needs all three singletons to be available. Any exception they raise
     * propagates out of the constructor, and no object is returned.
     */
    public MPPLifecycleQueryRequest() {
        this.setMessageType("lifecycleQueryRequest");
        this.setVersion("1.0");
        this.setWalletID(MppService.getMppService().getWalletID());
        this.setStan(StanGenerator.getStanGenerator().getNextStan());
        this.setDeviceID(DeviceService.getDeviceService().getDeviceId());
    }


}
