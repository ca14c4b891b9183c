/*
 * Plain holder for one issuer transaction record: amount, currency, date, status, type, merchant
 * name, industry codes, location and masked PAN. Every field is a String with no parsing or
 * validation. The class has only a no-argument constructor, so an instance is filled one setter at
 * a time.
 */
package com.valdenix.hcesdk.api;

public class IssuerTransaction {

    private String currencyCode;

    private String geoLocation;

    private String industryCategory;

    private String industryCode;

    /**
     * Stores whatever PAN string it is given, and this class applies no masking.
     */
    private String maskedRealPan;

    private String merchName;

    /**
     * The amount is kept as text, and no currency exponent is recorded here, so a caller must know
     * how to read the amount before doing arithmetic with it.
     */
    private String transAmount;

    /**
     * The format of the date string is not checked, so any value passed to setTransDate is stored
     * as is.
     */
    private String transDate;

    private String transStatus;

    private String transType;

    public IssuerTransaction() {
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public String getIndustryCategory() {
        return industryCategory;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getMaskedRealPan() {
        return maskedRealPan;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public String getTransType() {
        return transType;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setIndustryCategory(String industryCategory) {
        this.industryCategory = industryCategory;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public void setMaskedRealPan(String maskedRealPan) {
        this.maskedRealPan = maskedRealPan;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
