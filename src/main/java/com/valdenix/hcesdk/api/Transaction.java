/*
 * Holds one transaction's fields, copied in the constructor from a stored TransactionData record,
 * and derives two answers from them: getCVM decodes the CVR hex string to pick a CVM value, and
 * isApproved tests the cryptogram information data. The public setters let callers overwrite any
 * field after construction, so both derived answers always reflect the current field values.
 */
package com.valdenix.hcesdk.api;

import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.orm.database.TransactionData;

/**
 * <p>Transaction Data</p>
 */
public class Transaction {
    public static final int PENDING = 0;
    public static final int UPLOADED = 1;

    public enum CVM {PASSCODE, SCREEN_UNLOCK, SIGNATUE, ONLINEPIN, NOT_IMPLEMENTED}
    private String tokenID;
    private String cryptogram;
    private String cryptogramInformationData;
    private String cvr;
    private long amount;
    private String currencyCode;
    private String dateTime;
    private String maskedPan;
    /**
     * Copies every field from iData through the setters; the masked PAN comes from
     * getMaskedRealPan. iData must be non-null, since each getter is called on it directly.
     */
    public Transaction( TransactionData iData) {

        setTokenID( iData.getTokenID());
        setAmount( iData.getAmount());
        setCryptogram( iData.getCryptogram());
        setAmount( iData.getAmount());
        setCurrencyCode( iData.getCurrencyCode());
        setCryptogramInformationData( iData.getCryptogramInformationData());
        this.setDateTime( iData.getDateTime());
        this.setMaskedPan( iData.getMaskedRealPan());
        setCvr( iData.getCvr());

    }

    public long getAmount() {
        return amount;
    }

    /**
     * Decodes the CVR hex string and looks only at the low four bits of its third byte. A null
     * CVR, one shorter than 6 hex characters (3 bytes), or any unmatched nibble gives
     * NOT_IMPLEMENTED. For example, CVR "00001D" gives a third byte of 0x1D, and 0x1D & 0x0F =
     * 0x0D, so the result is SIGNATUE.
     */
    public CVM getCVM() {

        if (null != this.cvr && cvr.length() >= 6) {
            byte[] iCvrByte = HexUtil.hexToBytes(getCvr());
            if ((iCvrByte[2] & 0x0F) == 0x0E) {
                return CVM.ONLINEPIN;
            } else if ((iCvrByte[2] & 0x0F) == 0x0d) {
                return CVM.SIGNATUE;
            } else if ((iCvrByte[2] & 0x0F) == 0x03) {
                return CVM.SCREEN_UNLOCK;
            } else if ((iCvrByte[2] & 0x0F) == 0x01) {
                return CVM.PASSCODE;
            }
        }
        return CVM.NOT_IMPLEMENTED;
    }

    public String getCryptogram() {
        return cryptogram;
    }

    public String getCryptogramInformationData() {
        return cryptogramInformationData;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCvr() {
        return cvr;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getTokenID() {
        return tokenID;
    }

    /**
     * Returns true when the cryptogram information data is null or is any value other than "00",
     * compared case-insensitively. Only exactly "00" gives false.
     */
    public boolean isApproved() {
        if ( null == cryptogramInformationData || !this.cryptogramInformationData.equalsIgnoreCase("00")) {
            return true;
        }
        return false;
    }

    public void setAmount(long iAmout) {
        this.amount = iAmout;
    }

    public void setCryptogram(String cryptogram) {
        this.cryptogram = cryptogram;
    }

    public void setCryptogramInformationData(String cryptogramInformationData) {
        this.cryptogramInformationData = cryptogramInformationData;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCvr(String cvr) {
        this.cvr = cvr;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }


}
