/*
 * Builds an outgoing cardface request. The constructor sets messageType, version and a stan from
 * StanGenerator, leaving only cardfaceId for the caller to set before Gson serializes the object.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPCardfaceRequest {


    /**
     * The JSON key is cardfaceID with a capital ID, while the Java field ends in Id. Renaming the
     * field leaves the wire key unchanged, but editing the annotation changes it.
     */
    @SerializedName("cardfaceID")
    private String cardfaceId;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("stan")
    private String stan;

    @SerializedName("version")
    private String version;

    public String getCardfaceId() {
        return cardfaceId;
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

    public void setCardfaceId(String cardfaceId) {
        this.cardfaceId = cardfaceId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setStan(final String stan) {
        this.stan = stan;
    }

    public void setVersion(final String version) {
        this.version = version;
    }


    public MPPCardfaceRequest() {
        this.setMessageType("cardfaceRequest");
        this.setVersion("1.0");
        this.setStan(StanGenerator.getStanGenerator().getNextStan());
    }
}
