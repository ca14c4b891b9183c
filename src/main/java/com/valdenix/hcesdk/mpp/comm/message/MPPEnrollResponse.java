/*
 * Models an enrol reply that Gson fills from JSON, binding each field to its annotated key. There
 * is no constructor logic, so a field stays null when its key is absent. The lists are whatever
 * list objects Gson built, and the getters return them by reference. The accessors do no checking.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.api.CardInfo;

import java.util.List;

public class MPPEnrollResponse {

    /**
     * Holds the CardInfo objects deserialized by Gson. It is null rather than empty if the key is
     * missing from the reply.
     */
    @SerializedName("cardInfo")
    private List<CardInfo> cardInfo;

    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("enrolID")
    private String enrolID;

    /**
     * Holds plain strings. MPPAccountVerifyRequest sends a List of CVResponse instead, under the
     * different key listOfCVResponse.
     */
    @SerializedName("listOfCV")
    private List<String> listOfCV;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("stan")
    private String stan;

    /**
     * tnc and tncID are separate keys. MPPAccountVerifyRequest has a tncID field but no tnc field.
     */
    @SerializedName("tnc")
    private String tnc;

    @SerializedName("tncID")
    private String tncID;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

    public List<CardInfo> getCardInfo() {
        return cardInfo;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getEnrolID() {
        return enrolID;
    }

    public List<String> getListOfCV() {
        return listOfCV;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getStan() {
        return stan;
    }

    public String getTnc() {
        return tnc;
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

    public void setCardInfo(List<CardInfo> cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setEnrolID(String enrolID) {
        this.enrolID = enrolID;
    }

    public void setListOfCV(List<String> listOfCV) {
        this.listOfCV = listOfCV;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setStan(String stan) {

        this.stan = stan;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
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

}
