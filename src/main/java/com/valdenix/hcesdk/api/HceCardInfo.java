/*
 * Card record bound to JSON through Gson, where each @SerializedName fixes the JSON key for its
 * field, so a Java field can be renamed without changing the wire format. Every value except
 * tokenKey is held as a raw string, including initQuota, panExpiry and encryptedTLV, so nothing is
 * parsed, decoded or validated here. The getters and setters only read and write the fields.
 */
package com.valdenix.hcesdk.api;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType;

import java.util.List;

/**
 * Class to hold HceCardInfo details
 */
public class HceCardInfo {

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("cardState")
    private String cardState;

    @SerializedName("cardType")
    private String cardType;

    /**
     * encryptedTLV is kept exactly as received, and this class does no decryption or TLV parsing.
     */
    @SerializedName("encryptedTLV")
    private String encryptedTLV;

    /**
     * initQuota stays a string as received, so a caller that needs a number must parse it and
     * handle a missing or malformed value.
     */
    @SerializedName("initQuota")
    private String initQuota;

    @SerializedName("instNumber")
    private String instNumber;

    @SerializedName("issuerKeyA")
    private String issuerKeyA;

    @SerializedName("maskedPan")
    private String maskedPan;

    @SerializedName("maskedToken")
    private String maskedToken;

    @SerializedName("panExpiry")
    private String panExpiry;

    @SerializedName("panHash")
    private String panHash;

    @SerializedName("tokenID")
    private String tokenID;

    /**
     * Gson fills this list with TokenKeyType elements from the JSON array. It stays null when the
     * key is absent, because no default list is created.
     */
    @SerializedName("tokenKey")
    private List<TokenKeyType> tokenKey;

    public String getBankName() {
        return bankName;
    }

    public String getCardState() {
        return cardState;
    }

    public String getCardType() {
        return cardType;
    }

    public String getEncryptedTLV() {
        return encryptedTLV;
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

    public String getMaskedToken() {
        return maskedToken;
    }

    public String getPanExpiry() {
        return panExpiry;
    }

    public String getPanHash() {
        return panHash;
    }

    public String getTokenID() {
        return tokenID;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this object.
     */
    public List<TokenKeyType> getTokenKey() {
        return tokenKey;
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

    public void setEncryptedTLV(String encryptedTLV) {
        this.encryptedTLV = encryptedTLV;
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

    public void setMaskedToken(String maskedToken) {
        this.maskedToken = maskedToken;
    }

    public void setPanExpiry(String panExpiry) {
        this.panExpiry = panExpiry;
    }

    public void setPanHash(String panHash) {
        this.panHash = panHash;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setTokenKey(List<TokenKeyType> tokenKey) {
        this.tokenKey = tokenKey;
    }
}
