/*
 * Builds an outgoing login request. The constructor fills messageType, version, requestorID,
 * mppPubKeyId, clientID, stan and a timestamp from constants, the MppService, DeviceService and
 * StanGenerator singletons, and the current clock. Only encryptedDEK and mac are left for the
 * caller to set before Gson serializes the fields under their annotated keys. Unlike the other
 * requests, this constructor assigns fields directly instead of calling setters.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MPPLoginRequest {

    @SerializedName("encryptedDEK")
    private String encryptedDEK;

    @SerializedName("mac")
    private String mac;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("version")
    private String version;

    @SerializedName("requestorID")
    private String requestorID;

    @SerializedName("mppPubKeyId")
    private String mppPubKeyId;

    @SerializedName("clientID")
    private String clientID;

    @SerializedName("stan")
    private String stan;

    /**
     * The JSON key is dateTime with a capital T, while the field and its accessors use datetime.
     */
    @SerializedName("dateTime")
    private String datetime;

    public String getClientID() {
        return clientID;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getEncryptedDEK() {
        return encryptedDEK;
    }

    public String getMac() {
        return mac;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMppPubKeyId() {
        return mppPubKeyId;
    }

    public String getRequestorID() {
        return requestorID;
    }

    public String getStan() {
        return stan;
    }

    public String getVersion() {
        return version;
    }

    public void setClientID(final String clientID) {
        this.clientID = clientID;
    }

    public void setDatetime(final String datetime) {
        this.datetime = datetime;
    }

    public void setEncryptedDEK(final String encryptedDEK) {
        this.encryptedDEK = encryptedDEK;
    }


    public void setMac(final String mac) {
        this.mac = mac;
    }

    public void setMessageType(final String messageType) {
        this.messageType = messageType;
    }

    public void setMppPubKeyId(String mppPubKeyId) {
        this.mppPubKeyId = mppPubKeyId;
    }

    public void setRequestorID(final String requestorID) {
        this.requestorID = requestorID;
    }

    public void setStan(final String stan) {
        this.stan = stan;
    }


    public void setVersion(final String version) {
        this.version = version;
    }

    public MPPLoginRequest() {
        // Created locally on each construction, so no instance of SimpleDateFormat, which is not
        // thread-safe, is shared. It uses the JVM's default time zone, so the same instant formats
        // differently on devices set to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        messageType = "loginRequest";
        version = "1.0";
        requestorID = MppService.getMppService().getRequesterID();
        // A null from getMppPubKeyId makes this toString call throw NullPointerException, which
        // aborts construction.
        mppPubKeyId = MppService.getMppService().getMppPubKeyId().toString();
        // clientID takes the device id, the same value that the other requests send under the
        // deviceID key.
        clientID = DeviceService.getDeviceService().getDeviceId();
        stan = StanGenerator.getStanGenerator().getNextStan();
        // Produces 14 digits: four for the year, then two each for month, day, 24-hour hour,
        // minute and second.
        datetime = sdf.format(new Date());
    }
}
