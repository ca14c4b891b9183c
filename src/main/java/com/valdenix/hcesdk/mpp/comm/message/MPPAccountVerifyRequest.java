/*
 * Holds the fields of an outgoing account verify request and binds each one to its JSON key
 * through Gson's SerializedName annotations. The constructor sets messageType and version from
 * constants. It fills walletID, stan and deviceID from the MppService, StanGenerator and
 * DeviceService singletons, so those services must be ready before an instance is built. enrolID,
 * issuerRef, tncID and listOfCVResponse stay null until the caller sets them. The getters and
 * setters only read and write fields and do no checking.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.api.CVResponse;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

import java.util.List;

public class MPPAccountVerifyRequest {

    /**
     * Fully qualified class name kept as a string constant. Because it is static, Gson leaves it
     * out of the serialized JSON by default.
     */
    public static final String LOGTAG = "com.valdenix.hcesdk.mpp.comm.message.MPPAccountVerifyRequest";


    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("enrolID")
    private String enrolID;

    @SerializedName("issuerRef")
    private String issuerRef;

    /**
     * The setter stores the caller's list reference as given, so later changes to that list, or to
     * its CVResponse items, show up in this request.
     */
    @SerializedName("listOfCVResponse")
    private List<CVResponse> listOfCVResponse;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("stan")
    private String stan;

    @SerializedName("tncID")
    private String tncID;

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

    public String getIssuerRef() {
        return issuerRef;
    }

    public List<CVResponse> getListOfCVResponse() {
        return listOfCVResponse;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getStan() {
        return stan;
    }

    public String getTncID() {
        return tncID;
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

    public void setIssuerRef(String issuerRef) {
        this.issuerRef = issuerRef;
    }

    public void setListOfCVResponse(List<CVResponse> listOfCVResponse) {
        this.listOfCVResponse = listOfCVResponse;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setStan(final String stan) {
        this.stan = stan;
    }

    public void setTncID(String tncID) {
        this.tncID = tncID;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setWalletID(final String walletID) {
        this.walletID = walletID;
    }

    /**
     * Each construction calls getNextStan once, so even a request that is built and then discarded
     * has taken a value from the shared generator.
     */
    public MPPAccountVerifyRequest() {
        this.setMessageType("accountVerifyRequest");
        this.setVersion("1.0");
        this.setWalletID(MppService.getMppService().getWalletID());
        this.setStan(StanGenerator.getStanGenerator().getNextStan());
        this.setDeviceID(DeviceService.getDeviceService().getDeviceId());
    }
}
