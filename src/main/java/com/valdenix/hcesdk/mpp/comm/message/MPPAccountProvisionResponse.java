/*
 * Gson target for an account provision response. Each field is filled from the JSON key of the
 * same name and stays null when that key is absent. Apart from tokenKey every field is a String,
 * so codes, dates and amounts arrive as text and callers parse them themselves. The setters only
 * assign and do no checks, so the object can also be built by hand.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MPPAccountProvisionResponse {
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("version")
    private String version;
    @SerializedName("walletID")
    private String walletID;
    @SerializedName("enrolID")
    private String enrolID;
    @SerializedName("issuerKeyA")
    private String issuerKeyA;
    @SerializedName("deviceID")
    private String deviceID;
    /**
     * error and respCode are separate keys; both may be present, and both are null if the reply
     * omits them.
     */
    @SerializedName("error")
    private String error;
    /**
     * pan, panHash and maskedPan are independent fields; nothing here derives one from another.
     */
    @SerializedName("pan")
    private String pan;
    @SerializedName("panHash")
    private String panHash;
    @SerializedName("maskedPan")
    private String maskedPan;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("tokenID")
    private String tokenID;
    /**
     * A JSON array mapped element by element to TokenKeyType; it is null, not an empty list, when
     * the key is absent.
     */
    @SerializedName("tokenKey")
    private List<TokenKeyType> tokenKey;
    @SerializedName("stan")
    private String stan;
    /**
     * A plain string, so compare it with ResponseCodeConstants values using equals, not ==.
     */
    @SerializedName("respCode")
    private String respCode;
    @SerializedName("maskedTokenPan")
    private String maskedTokenPan;
    /**
     * initQuota is text, so any numeric use needs parsing by the caller.
     */
    @SerializedName("initQuota")
    private String initQuota;
    /**
     * panExpiry is kept as received; no date format is applied here.
     */
    @SerializedName("panExpiry")
    private String panExpiry;
    @SerializedName("cardState")
    private String cardState;
    @SerializedName("instNumber")
    private String instNumber;
    @SerializedName("cardfaceIndex")
    private String cardfaceIndex;
    @SerializedName("cardType")
    private String cardType;
    /**
     * encryptedTLV is stored as received, and no decryption happens in this class.
     */
    @SerializedName("encryptedTLV")
    private String encryptedTLV;

    public String getBankName() {
        return bankName;
    }

    public String getCardState() {
        return cardState;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardfaceIndex() {
        return cardfaceIndex;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getEncryptedTLV() {
        return encryptedTLV;
    }

    public String getEnrolID() {
        return enrolID;
    }

    public String getError() {
        return error;
    }

    public String getInitQuota() {
        return initQuota;
    }

    public String getInstNumber() {
        return instNumber;
    }

    public String getIssuerKeyA() {
        return issuerKeyA;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getMaskedTokenPan() {
        return maskedTokenPan;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getPan() {
        return pan;
    }

    public String getPanExpiry() {
        return panExpiry;
    }

    public String getPanHash() {
        return panHash;
    }

    /**
     * Null when the JSON had no respCode key.
     */
    public String getRespCode() {
        return respCode;
    }
    public String getStan() {
        return stan;
    }

    public String getTokenID() {
        return tokenID;
    }

    /**
     * Returns the stored list itself, so changes made through it change this response.
     */
    public List<TokenKeyType> getTokenKey() {
        return tokenKey;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardfaceIndex(String cardfaceIndex) {
        this.cardfaceIndex = cardfaceIndex;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setEncryptedTLV(String encryptedTLV) {
        this.encryptedTLV = encryptedTLV;
    }

    public void setEnrolID(String enrolID) {
        this.enrolID = enrolID;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setInitQuota(String initQuota) {
        this.initQuota = initQuota;
    }

    public void setInstNumber(String instNumber) {
        this.instNumber = instNumber;
    }

    public void setIssuerKeyA(String issuerKeyA) {
        this.issuerKeyA = issuerKeyA;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setMaskedTokenPan(String maskedTokenPan) {
        this.maskedTokenPan = maskedTokenPan;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPanExpiry(String panExpiry) {
        this.panExpiry = panExpiry;
    }

    public void setPanHash(String panHash) {
        this.panHash = panHash;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setTokenKey(List<TokenKeyType> tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }
}
