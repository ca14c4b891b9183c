/*
 * Holds the reply to a persodata download, which Gson fills from JSON by binding each field to the
 * key in its @SerializedName. Twenty-two fields are Strings, and one, tokenKey, is a list of
 * TokenKeyType objects that Gson builds element by element from a JSON array. There is no
 * constructor or validation, so any key missing from the reply leaves its field null, the list
 * included. The class only stores and exposes values; interpreting respCode or the content of
 * encryptedTLV is left to callers.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MPPPersodataDownloadResponse {
    @SerializedName("bankName")
    private String bankName;

    @SerializedName("cardState")
    private String cardState;

    @SerializedName("cardType")
    private String cardType;

    @SerializedName("cardfaceIndex")
    private String cardfaceIndex;

    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("encryptedTLV")
    private String encryptedTLV;

    @SerializedName("enrolID")
    private String enrolID;

    @SerializedName("error")
    private String error;

    /**
     * Stored as text even when the JSON holds a number, since Gson turns a numeric value into its
     * String form; a caller that needs arithmetic must parse it and handle null when the key is
     * absent.
     */
    @SerializedName("initQuota")
    private String initQuota;

    @SerializedName("instNumber")
    private String instNumber;

    @SerializedName("issuerKeyA")
    private String issuerKeyA;

    @SerializedName("maskedPan")
    private String maskedPan;

    @SerializedName("maskedTokenPan")
    private String maskedTokenPan;

    @SerializedName("messageType")
    private String messageType;

    /**
     * Both pan and maskedPan are mapped, and nothing here derives one from the other, so each is
     * null unless the reply contains that key.
     */
    @SerializedName("pan")
    private String pan;

    @SerializedName("panExpiry")
    private String panExpiry;

    @SerializedName("panHash")
    private String panHash;

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("stan")
    private String stan;

    @SerializedName("tokenID")
    private String tokenID;

    /**
     * Gson takes the element type from the generic field declaration, so each array entry becomes
     * a TokenKeyType. A missing key gives null rather than an empty list, while an empty JSON
     * array gives an empty list.
     */
    @SerializedName("tokenKey")
    private List<TokenKeyType> tokenKey;

    @SerializedName("version")
    private String version;

    @SerializedName("walletID")
    private String walletID;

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
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * object. Check for null before iterating: a for-each loop over getTokenKey throws
     * NullPointerException when the key was absent from the reply.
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
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here and in getTokenKey.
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
