/*
 * A plain data holder with public mutable fields for a document number, date of birth, date of
 * expiry, document type, card image and a check flag; the constructors fill only the first three
 * strings and the flag.
 */
package com.drabelio.nfc.api;

public class BacData {
    private static final String TAG = "BacData";
    public String documentNumber;
    public String dateOfBirth;
    public String dateOfExpiry;
    public String docType;
    public String cardImage;
    public boolean isCheckOk;

    /**
     * String keys whose values match the field names, apart from the capital "K" in the key for
     * the check flag.
     */
    public static final String docNo= "documentNumber";
    public static final String birth= "dateOfBirth";
    public static final String expirty= "dateOfExpiry";
    public static final String isOk= "isCheckOK";


    public BacData(){}

    public BacData(String paramDocumentNumber, String paramDateOfBirth, String paramDateOfExpiry){
        // Delegates to the four-argument constructor with the check flag set to true.
        this(paramDocumentNumber,paramDateOfBirth,paramDateOfExpiry,true);
    }

    public BacData(String paramDocumentNumber, String paramDateOfBirth, String paramDateOfExpiry, boolean b) {
        this.documentNumber = paramDocumentNumber;
        this.dateOfBirth = paramDateOfBirth;
        this.dateOfExpiry = paramDateOfExpiry;
        this.isCheckOk=b;
    }

    @Override
    public String toString() {
        // Leaves cardImage out of the text, and labels the expiry field as "dateOfExpirty".
        return "BacData{documentNumber='" + this.documentNumber + '\'' + ", dateOfBirth='" + this.dateOfBirth + '\'' + ", dateOfExpirty='" + this.dateOfExpiry + '\'' +", docType='" + this.docType + '\'' + ", isCheckOk=" + this.isCheckOk + '}';
    }
}
