/*
 * Serializable carrier of enrollment data: an enrollment ID, a terms-and-conditions ID and URL, a
 * list of CardInfo entries and a list of strings. It has no logic, and each field stays null until
 * its setter is called.
 */
package com.valdenix.hcesdk.api;

import java.io.Serializable;
import java.util.List;

public class EnrollData implements Serializable {

    /**
     * Lists are stored and returned by reference. Java serialization of this object succeeds only
     * if each list and all its elements are serializable.
     */
    private List<CardInfo> cardInfoList;

    private List<String> cvList;

    private String enrollID;

    private String tncID;

    private String tncURL;

    public EnrollData() {
    }

    public List<CardInfo> getCardInfoList() {
        return cardInfoList;
    }

    public List<String> getCvList() {
        return cvList;
    }

    public String getEnrollID() {
        return enrollID;
    }

    public String getTncID() {
        return tncID;
    }

    public String getTncURL() {
        return tncURL;
    }

    public void setCardInfoList(List<CardInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    public void setCvList(List<String> cvList) {
        this.cvList = cvList;
    }

    public void setEnrollID(String enrollID) {
        this.enrollID = enrollID;
    }

    public void setTncID(String tncID) {
        this.tncID = tncID;
    }

    public void setTncURL(String tncURL) {
        this.tncURL = tncURL;
    }
}
