package com.valdenix.hcesdk.api;

import java.util.HashMap;

/**
 * Model for Tags
 */
public enum Tag {

    /**
     * Issuer Identification Number
     */
    ISSUER_IDENTIFICATION_NUMBER("42", "Issuer Identification Number"),
    /**
     * Application Identifier
     */
    APPLICATION_IDENTIFIER("4F", "Application Identifier"),
    /**
     * Application Label
     */
    APPLICATION_LABEL("50", "Application Label"),
    /**
     * Track 2 Equivalent Data
     */
    TRACK2_EQUIVALENT_DATA("57", "Track 2 Equivalent Date"),
    /**
     * Primary Account Number (PAN)
     */
    PRIMARY_ACCOUNT_NUMBER("5A", "Primary Account Number"),
    /**
     * Cardholder Name
     */
    CARDHOLDER_NAME("5F20", "Cardholder Name"),
    /**
     * Application Expiration Date
     */
    APPLICATION_EXPIRATION_DATE("5F24", "Application Expiration Date"),
    /**
     * Application Effective Date
     */
    APPLICATION_EFFECTIVE_DATE("5F25", "Application Effective Date"),
    /**
     * Issuer Country Code
     */
    ISSUER_COUNTRY_CODE("5F28", "Issuer Country Code ISO 3166"),
    /**
     * Transaction Curency Code
     */
    TRANSACTION_CURRENCY_CODE("5F2A", "Transaction Currency Code"),
    /**
     * Language Preference
     */
    LANGUAGE_PREFERENCE("5F2D", "Language Preference"),
    /**
     * Application PAN Sequence Number
     */
    PRIMARY_ACCOUN_NUMBER_SEQUENCE("5F34", "PAN Sequence Number"),
    /**
     * Issuer Country Code 2
     */
    ISSUER_COUNTRY_CODE_TXT("5F56", "Issuer Country Code"),
    /**
     * Directory Entry Label
     */
    DIRECTORY_ENTRY("61", "Directory Entry"),
    /**
     * File Control Information Tag
     */
    FILE_CONTROL_INFORMATION_TEMPLATE("6F", "File Control Information Template"),
    /**
     * EMV Proprietary Template
     */
    EMV_PROPRIETARY_TEMPLATE("70", "EMV Proprietary Template"),
    /**
     * Response Message Template 1
     */
    RESPONSE_MESSAGE_TEMPLATE_FORMAT_2("77", "Response Message Template 1"),
    /**
     * Response Message Template 2
     */
    RESPONSE_MESSAGE_TEMPLATE_FORMAT_1("80", "Response Message Template 2"),
    /**
     * Application Interchange Profile
     */
    APPLICATION_INTERCHANGE_PROFILE("82", "Application Interchange Profile"),
    /**
     * Command Template
     */
    COMMAND_TEMPLATE("83", "Command Template"),
    /**
     * Dedicated File (DF) Name
     */
    DEDICATED_FILE_NAME("84", "Dedicated Filename"),
    /**
     * Application Priority Indicator
     */
    APPLICATION_PRIORITY_INDICATOR("87", "Application Priority Indicator"),
    /**
     * Card Data Object List 1
     */
    CDOL1("8C", "Card Data Object List 1"),
    /**
     * Card Data Object List 2
     */
    CDOL2("8D", "Card Data Object List 2"),
    /**
     * Cardholder Verification List
     */
    CARDHOLDER_VERIFICATION_LIST("8E", "Cardholder Verification List"),
    /**
     * Certification Authority public Key Index
     */
    CERTIFICATE_AUTHORITY_PUBLIC_KEY_INDEX("8F", "Certificate Authority Public Key Index"),
    /**
     * Issuer Public Key Certificate
     */
    ISSUER_PUBLIC_KEY_CERTIFICATE("90", "Issuer Public Key Certificate"),
    /**
     * Issuer Public Key Remainder
     */
    ISSUER_PUBLIC_KEY_REMAINDER("92", "Issuer Public Key Remainder"),
    /**
     * Signed Static Application Data
     */
    SIGNED_STATIC_APPLICATION_DATA("93", "Signed Static Application Data"),
    /**
     * Application File Locator (AFL)
     */
    APPLICATION_FILE_LOCATOR("94", "Application File Locator"),
    /**
     * Terminal Verification Results (TVR)
     */
    TERMINAL_VERIFICATION_RESULTS("95", "Terminal Verification Results"),
    /**
     * Transaction Date
     */
    TRANSACTION_DATE("9A", "Transaction Date"),
    /**
     * Transaction Type
     */
    TRANSACTION_TYPE("9C", "Transaction Type"),
    /**
     * Amount authorised
     */
    AMOUNT_AUTHORISED("9F02", "Amount Authorised"),
    /**
     * Amount Other
     */
    AMOUNT_OTHER("9F03", "Amount Other"),
    /**
     * Application Usage Control
     */
    APPLICATION_USAGE_CONTROL("9F07", "Application Usage Control"),
    /**
     * Application Version Number
     */
    APPLICATION_VERSION("9F08", "Application Version"),
    /**
     * Issuer Application Data
     */
    ISSUER_APPLICATION_DATA("9F10", "Issuer Application Data"),
    /**
     * Issuer Code Table
     */
    ISSUER_CODE_TABLE("9F11", "Issuer Code Table"),
    /**
     * Application Preferred Name
     */
    APPLICATION_PREFERRED_NAME("9F12", "Application Preferred Name"),
    /**
     * Last Online ATC Register
     */
    LAST_ONLINE_ATC("9F13", "Last Online ATC"),
    /**
     * Country Code
     */
    TERMINAL_COUNTRY_CODE("9F1A", "Terminal Country Code"),
    /**
     * Terminal Risk Management Data
     */
    TERMINAL_RISK_MANAGEMENT_DATA("9F1D", "Terminal Risk Management Data"),
    /**
     * Issuer Action Code Default
     */
    IAC_DEFAULT("9F0D", "IAC Default"),
    /**
     * Issuer Action Code Denial
     */
    IAC_DENIAL("9F0E", "IAC Denial"),
    /**
     * Issuer Action Code Online
     */
    IAC_ONLINE("9F0F", "IAC Online"),
    /**
     * Token Requester ID
     */
    TOKEN_REQUESTER_ID("9F19", "TokenModel Requester ID"),
    /**
     * Transaction Time
     */
    TRANSACTION_TIME("9F21", "Transaction Time"),
    /**
     * Cryptogram Returned In GENERATE AC Response
     */
    APPLICATION_CRYPTOGRAM("9F26", "Application Cryptogram"),
    /**
     * Cryptogram Information Data
     */
    CRYPTOGRAM_INFORMATION_DATA("9F27", "Cryptogram Information Data"),
    /**
     * Issuer Public Key Exponent
     */
    ISSUER_PUBLIC_KEY_EXPONENT("9F32", "Issuer Public Key Exponent"),
    /**
     * Terminal Type
     */
    TERMINAL_TYPE("9F35", "Terminal Type"),
    /**
     * Application Transaction Counter (ATC)
     */
    APPLICATION_TRANSACTION_COUNTER("9F36", "Application Transaction Counter"),
    /**
     * Unpredictable Number
     */
    UNPREDICTABLE_NUMBER("9F37", "Unpredicatable Number"),
    /**
     * Processing Data Object List (PDOL)
     */
    PDOL("9F38", "Processing Data Object List"),
    /**
     * Application Currency Code
     */
    APPLICATION_CURRENCY("9F42", "Application Currency"),
    /**
     * Application Currency Exponent
     */
    APPLICATION_CURRENCY_EXPONENT("9F44", "Application Currency Exponent"),
    /**
     * ICC Public Key Certificate
     */
    ICC_PUBLIC_KEY_CERTIFICATE("9F46", "ICC Public Key Certificate"),
    ICC_PUBLIC_KEY_EXPONENT("9F47", "ICC Public Key Exponent"),
    ICC_PUBLIC_KEY_REMAINDER("9F48", "ICC Public Key Remainder"),
    SDA_TAG_LIST("9F4A", "Static Data Authentiation Tag List"),
    SIGNED_DYNAMIC_APPLICATION_DATA("9F4B", "Signed Dynamic Application Data"),
    ICC_DYNAMIC_NUMBER("9F4C", ""),
    /**
     * Log Entry
     */
    LOG_ENTRY("9F4D", "Log Entry"),
    /**
     * Merchant Name And Location
     */
    MERCHANT_NAME_LOCATION("9F4E", "Merchant Name And Location"),
    /**
     * Application Currency Code
     */
    APPLICAION_CURRENCY_CODE("9F51", "Application Currency Code (UICS)"),
    /**
     * Application Program Identifier
     */
    APPLICAION_PROGRAM_ID("9F5A", "Application Program ID"),
    /**
     * Purchase Amount Available Offline
     */
    OFFLINE_PURCHASE_AMOUNT_AVAILABLE("9F5D", "Offline Purchase Amount Available"),
    /**
     * Bitmap For CVC3 On Track2 data
     */
    TRACK2_BITMAP_FOR_CVC3("9F65", ""),
    /**
     * Product Identification
     */
    PRODUCT_IDENTIFICATION("9F63", "Product Identification"),
    /**
     * Terminal Transaction Qualifiers
     */
    TERMINAL_TRANSACTION_QUALIFIERS("9F66", "Terminal Transaction Qualifiers"),
    /**
     * Number Of Digits Present In The ATC (ATC2)
     * In Track 2 Equivalent Data Of MSD Outputs
     */
    TRACK2_NUMBER_OF_ATC_DIGITS("9F67", ""),
    /**
     * Card Additional Processing
     */
    CARD_ADDITIONAL_PROCESSING("9F68", "Card Additional Processing UICS"),
    /**
     * Card Authentication Data
     */
    CARD_AUTHENTICATION_DATA("9F69", "Card Authentication Data"),
    /**
     * Card CVM Limit
     */
    CARD_CVM_LIMIT("9F6B", "Card CVM Limit"),
    /**
     * Card Transaction Qualifiers
     */
    CARD_TRANSACTION_QUALIFIERS("9F6C", "Card Transaction Qualifiers"),
    /**
     * Form Factor Indicator
     */
    FORM_FACTOR_INDICATOR("9F6E", "Form Factor Indicator"),
    /**
     * Customer Exclusive Data
     */
    CUSTOMER_EXCLUSIVE_DATA("9F7C", "Customer Exclusive Data"),
    /**
     * NETS ModelCard Production Information
     */
    NETS_CARD_PRODUCTION_INFORMATION("9F77", "NETS ModelCard Production Information"),
    FCI_PROPRIETRARY_TEMPLATE("A5", ""),
    FCI_ISSUER_DISCRETIONARY_DATA("BF0C", ""),
    /**
     * Issuer Action Code Default (Master Range)
     */
    CARD_ISSUER_ACTION_CODE_DEFAULT("CD", ""),
    /**
     * Issuer Action Code Online (Master Range)
     */
    CARD_ISSUER_ACTION_CODE_ONLINE("CE", ""),
    /**
     * Issuer Action Code Decline (Master Range)
     */
    CARD_ISSUER_ACTION_CODE_DECLINE("CF", ""),
    /**
     * ICC Public Key (Proprietary)
     */
    ICC_PUBLIC_KEY("C1", "ICC Public Key"),
    /**
     * ICC Private Key
     */
    ICC_PRIVATE_KEY("C2", ""),
    /**
     * ICC Session Key (Master Range)
     */
    ICC_SESSION_KEY("C3", ""),
    /**
     * Cryptogram Version Number
     */
    CRYPTOGRAM_VERSION_NO("C4", "Cryptogram Version Number"),
    /**
     * Domain Key Index
     */
    DOMAIN_KEY_INDEX("C5", "Domain Key Index"),
    /**
     * Digital Wallet Provider ID
     */
    DIGITAL_WALLET_PROVIDER_ID("C6", ""),
    /**
     * ICC Derivation Data
     */
    DERIVATION_DATA("C7", ""),
    /**
     * ICC Private Key Modulus
     */
    ICC_PRIVATE_KEY_MODULUS("C8", ""),
    /**
     * ICC Private Key Exponent
     */
    ICC_PRIVATE_KEY_EXPONENT("C9", ""),
    /**
     * Mobile CVM Support
     */
    MOBILE_CVM_SUPPORT("CC", "Mobile CVM Support"),
    /**
     * Contactless CVM Required Limit
     */
    CONTACTLESS_CVM_REQUIRED_LIMIT("CD", "Contactless CVM Required Limit"),
    /**
     * ICC Private Key Prime P
     */
    ICC_PRIVATE_KEY_PRIME_P("CA01", ""),
    /**
     * ICC Private Key Prime Q
     */
    ICC_PRIVATE_KEY_PRIME_Q("CA02", ""),
    /**
     * ICC Private Key Prime Exponent P
     */
    ICC_PRIVATE_KEY_PRIME_EXPONENT_P("CA03", ""),
    /**
     * ICC Private Key Prime Exponent Q
     */
    ICC_PRIVATE_KEY_PRIME_EXPONENT_Q("CA04", ""),
    /**
     * ICC Private Key CRT Coefficiet
     */
    ICC_PRIVATE_KEY_CRT_COEFFICIENT("CA05", "ICC Private Key Coefficient"),
    /**
     * Terminal Transaction Processing Information
     */
    TERMINAL_TRANSACTION_PROCESSING_INFORMATION("CA06", ""),
    /**
     * Dynamic Data Authentication Data Object List
     */
    DDOL("9F49", "Dynamic Data Authentication Data Object List" + "DDOL"),
    /**
     * Indicates the dollar value of funds available
     * for Visa Low-Value Payment (VLP) transactions
     */
    VLP_AVAILABLE_FUNDS("9F79", "VLP Available Funds"),
    /**
     * Card Value Add indicator
     */
    CARD_VALUE_ADD_INDICATOR("DF61", "Card Value Add indicator");

    /**
     * Hash map to store tag and associated enum
     */
    public static HashMap<String, Tag> map = new HashMap<String, Tag>();

    static {
        for (final Tag entry : Tag.values()) {
            if (!map.containsKey(entry.getId())) {
                map.put(entry.getId(), entry);
            }
        }
    }

    /**
     * Tag id
     */
    public String id;
    /**
     * Tag name
     */
    public String name;

    /**
     * Get Tag from selected enum.
     *
     * @param id
     * @return
     */
    public static Tag getTag(final String id) {
        // Returns null for an id that no constant uses. The lookup is case-sensitive, so "9f02"
        // does not match "9F02".
        return map.get(id);
    }

    /**
     * The id is the tag written as uppercase hex text, for example "9F02". The name is only a
     * label, and some constants leave it empty.
     */
    Tag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Getter for id
     *
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * Getter for name
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * Setter for id
     *
     * @param id
     */
    public void setId(String id) {
        // Changing the id does not rekey the static map, so getTag still finds this constant only
        // under its original id. Because enum constants are shared, the change is also seen
        // everywhere in the process.
        this.id = id;
    }

    /**
     * Setter for name.
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the hex id rather than the constant name, so string concatenation and logging
        // show, for example, "9F02".
        return id;
    }
}
