/*
 * Serializable holder of the one-time-password parameters for an enrollment: its ID plus the IDV
 * expiry, length and maximum number of attempts.
 */
package com.valdenix.hcesdk.api;

import java.io.Serializable;

/**
 * Class to hold Otp data value
 */
public class OtpData implements Serializable {

    private String enrollID;

    private String idvExpiry;

    /**
     * Length, expiry and maximum attempts are strings, so callers must parse them and handle null
     * or non-numeric values before use.
     */
    private String idvLength;

    private String idvMaxAttempt;

    public OtpData() {
    }

    public String getEnrollID() {
        return enrollID;
    }

    public String getIdvExpiry() {
        return idvExpiry;
    }

    public String getIdvLength() {
        return idvLength;
    }

    public String getIdvMaxAttempt() {
        return idvMaxAttempt;
    }

    public void setEnrollID(String enrollID) {
        this.enrollID = enrollID;
    }

    public void setIdvExpiry(String idvExpiry) {
        this.idvExpiry = idvExpiry;
    }

    public void setIdvLength(String idvLength) {
        this.idvLength = idvLength;
    }

    public void setIdvMaxAttempt(String idvMaxAttempt) {
        this.idvMaxAttempt = idvMaxAttempt;
    }
}
