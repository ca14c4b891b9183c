/*
 * Serializable holder for an enrollment ID, its list of identity-verification method strings and a
 * flag saying whether an OTP is required.
 */
package com.valdenix.hcesdk.api;

import java.io.Serializable;
import java.util.List;

public class IDVList implements Serializable {

    private String enrollID;

    private List<String> idvList;

    /**
     * This is a Boolean wrapper, so it is null when unset, and unboxing that null into a boolean
     * throws NullPointerException.
     */
    private Boolean otpRequired;

    public IDVList() {
    }

    public String getEnrollID() {
        return enrollID;
    }

    public List<String> getIdvList() {
        return idvList;
    }

    public Boolean getOtpRequired() {
        return otpRequired;
    }

    public void setEnrollID(String enrollID) {
        this.enrollID = enrollID;
    }

    public void setIdvList(List<String> idvList) {
        this.idvList = idvList;
    }

    public void setOtpRequired(Boolean otpRequired) {
        this.otpRequired = otpRequired;
    }
}
