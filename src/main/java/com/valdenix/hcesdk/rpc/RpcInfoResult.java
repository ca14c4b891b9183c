/*
 * Lists the chip fields that are uploaded under another name, with one name for a passport and one
 * for an exit-entry permit; getResult finds the entry for a tag.
 */
package com.valdenix.hcesdk.rpc;

/**
 * The names the chip's fields are uploaded under, for a passport and for an exit-entry permit.
 */
public enum RpcInfoResult {
    ISSUING_STATE("issuingState", "issuingState"),
    DATE_OF_EXPIRY("dateOfExpiry", "dateOfExpiry"),
    DATE_OF_BIRTH("dateOfBirth", "dateOfBirth"),
    DOCUMENT_NUMBER("documentNumber", "documentNumber"),
    GENDER("gender", "gender"),
    LAST_NAME("surname", "surname"),
    FIRST_NAME("givenNames", "givenNames"),
    FULL_NAME("nameOfHolder", "nameOfHolder");

    public final String passportAliasName;
    public final String eepAliasName;

    RpcInfoResult(String passportAliasName, String eepAliasName) {
        this.passportAliasName = passportAliasName;
        this.eepAliasName = eepAliasName;
    }

    /** The entry for a field tag, or null for a tag that keeps its own name. */
    public static RpcInfoResult getResult(String tag) {
        for (RpcInfoResult value : values()) {
            // The tag is compared case-sensitively with the constant's name: "LAST_NAME" gives
            // LAST_NAME, but "surname" or a null tag gives null.
            if (value.name().equals(tag)) {
                return value;
            }
        }
        return null;
    }
}
