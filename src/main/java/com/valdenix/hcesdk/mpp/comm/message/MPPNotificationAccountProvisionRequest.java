/*
 * Builds the body of an outgoing account provisioning notification, which Gson writes under the
 * keys named in each @SerializedName. The no-argument constructor fills messageType, version,
 * walletID, stan and deviceID from fixed strings and shared services, so a caller only has to set
 * enrolID and status before the object is sent.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPNotificationAccountProvisionRequest {
    /**
     * Holds the fully qualified class name, taken from getName, for use as a logging tag.
     */
    public static final String LOGTAG = MPPNotificationAccountProvisionRequest.class.getName() ;

    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("enrolID")
    private String enrolID;

    @SerializedName("status")
    private String status;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("stan")
    private String stan;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    /**
     * MppService.getMppService and DeviceService.getDeviceService must already return instances
     * here, or the call on them throws NullPointerException before the object exists. Every
     * construction calls getNextStan once, even if the instance is later discarded. If a service
     * returns a null id, Gson by default leaves that key out of the JSON.
     */
    public MPPNotificationAccountProvisionRequest() {
        setMessageType("accProvisionNotifyRequest");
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

    public String getMessageType() {
        return messageType;
    }

    public String getStan() {
        return stan;
    }

    public String getStatus() {
        return status;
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

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }
}
