/*
 * Maps one stored payment card row for the ORMLite "card" table, holding token details, masked
 * PANs, limits and an encrypted block of TLV data. Persisted fields carry @DatabaseField
 * annotations whose column names come from the string constants. The three public Tlv fields have
 * no annotation, so they exist only in memory and hold values that callers set. getPan reads the
 * card number out of the encrypted TLVs through CryptoHelper and TransactionContext, and falls
 * back to the stored pan column when that fails. Token state can be set from the enum or from
 * case-insensitive text.
 */
package com.valdenix.hcesdk.orm.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valdenix.hcesdk.apdu.TransactionContext;
import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.api.TokenState;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.apdu2.Tlv;

import java.util.HashMap;
import java.util.Map;

@DatabaseTable(tableName = "card")
public class CardData {

	public static final String ID = "a";
	public static final String TOKEN_ID ="b";
	public static final String MASKED_TOKEN_PAN ="c";
	public static final String MASKED_REAL_PAN ="d";
	public static final String CARD_FACE_INDEX ="e";
	public static final String ENCRYPTED_TLVS ="f";
	public static final String TOKEN_STATE ="g";
	public static final String EXPIRY ="h";
	public static final String FLOOR_LIMIT ="i";
	public static final String CUMMULATIVE_AMOUNT ="j";
	public static final String PAN_HASH ="k";
	public static final String PAN ="l";
	public static final String BANK_NAME ="m";
	public static final String CARD_TYPE ="n";
	public static final String INST_NO ="o";
	public static final String ISSUER_KEYA ="p";
	
	/**
	 * Text forms accepted by setTokenState(String), compared without regard to case.
	 */
	public static final String ACTIVE = "ACTIVE";
	public static final String DELETED = "DELETED";
	public static final String SUSPENDED = "SUSPENDED";
	
	
	/**
	 * The long starts at 0, and ORMLite fills it in when the row is created in the database.
	 */
	@DatabaseField(columnName = ID, generatedId =true)
	private long id;

	@DatabaseField(columnName = TOKEN_ID)
	private String tokenID;
	
	@DatabaseField(columnName = MASKED_TOKEN_PAN)
	private String maskedTokenPan;
	
	@DatabaseField(columnName = MASKED_REAL_PAN)
	private String maskedRealPan;
	
	@DatabaseField(columnName = CARD_FACE_INDEX)
	private String cardFaceIdex;
	
	/**
	 * Ciphertext that getPan passes to CryptoHelper.decryptCardData; the decrypted result is
	 * parsed as TLV data and must contain the track 2 equivalent data tag.
	 */
	@DatabaseField(columnName = ENCRYPTED_TLVS)
	private String encryptedTLVs;
	
	@DatabaseField(columnName = TOKEN_STATE)
	private TokenState tokenState;

	@DatabaseField(columnName = EXPIRY)
	private String expiry;

	@DatabaseField(columnName = FLOOR_LIMIT)
	private long floorLimit;

	@DatabaseField(columnName = CUMMULATIVE_AMOUNT)
	private long cummulativeAmount;
	
	@DatabaseField(columnName = PAN_HASH)
	private String panHash;
	
	/**
	 * Plain stored PAN, which getPan returns only when reading the PAN from the encrypted TLVs
	 * throws.
	 */
	@DatabaseField(columnName = PAN)
	private String pan;
	
	@DatabaseField(columnName = BANK_NAME)
	private String bankName;
	
	@DatabaseField(columnName = CARD_TYPE)
	private String cardType;
	
	@DatabaseField(columnName = INST_NO)
	private String instNumber;
	
	@DatabaseField(columnName = ISSUER_KEYA)
	private String issuerKeyA;

	/**
	 * These have no annotation, so ORMLite neither saves nor loads them; each new instance starts
	 * with empty Tlv objects, which callers fill or replace through the setters.
	 */
	public Tlv tlvUnpredictableNumber = new Tlv();
	public Tlv tlvAmountAuthorised = new Tlv();
	public Tlv tlvTransactionCurrencyCode = new Tlv();

	public String getBankName() {
		return bankName;
	}

	public String getCardFaceIdex() {
		return cardFaceIdex;
	}

	public String getCardType() {
		return cardType;
	}

	public long getCummulativeAmount() {
		return cummulativeAmount;
	}

	public String getEncryptedTLVs() {
		return encryptedTLVs;
	}

	public String getExpiry() {
		return expiry;
	}

	public long getFloorLimit() {
		return floorLimit;
	}

	public String getGetIssuerKeyA() {
		return issuerKeyA;
	}

	public long getId() {
		return id;
	}

	public String getInstNumber() {
		return instNumber;
	}

	public String getMaskedRealPan() {
		return maskedRealPan;
	}

	public String getMaskedTokenPan() {
		return maskedTokenPan;
	}
	
	/**
	 * Decrypts the TLV block, parses it into a map keyed by Tag, and takes the track 2 equivalent
	 * data. Any exception from decryption or parsing is logged and the stored pan field is
	 * returned instead, which may be null. A missing track 2 tag also ends there: the map lookup
	 * returns null, so getValue throws.
	 */
	public String getPan() {
		try {
			String decryptedTlvs = CryptoHelper.decryptCardData(getEncryptedTLVs());
			Map<Tag, Tlv> tlvList = new HashMap<Tag, Tlv>();
			TransactionContext.parseTLV(tlvList, decryptedTlvs);
			
			// The PAN is the track 2 data before the 'D' separator, without any 'F' padding
			String track2EquivalentData = tlvList.get(Tag.TRACK2_EQUIVALENT_DATA).getValue();
			// Example: "1234567890123456D2512..." gives "1234567890123456" at index 0. With no 'D'
			// in the value, index 0 is the whole string.
			String pan[] = track2EquivalentData.split("D");
			// Only one trailing pad character is removed, in either case: "123456789012345F"
			// becomes "123456789012345".
			if(pan[0].endsWith("F") ||pan[0].endsWith("f")){
				return pan[0].substring(0,pan[0].length()-1);
			}else{
				return pan[0];
			}
		} catch (Exception e) {
			
			Logger.log("com.valdenix.hcesdk.a.a", "Exception in getting token pan from encrypted card data");
		}
		return pan;
	}

	public String getPanHash() {
		return panHash;
	}

	public Tlv getTlvAmountAuthorised() {
		return tlvAmountAuthorised;
	}

	public Tlv getTlvTransactionCurrencyCode() {
		return tlvTransactionCurrencyCode;
	}

	public Tlv getTlvUnpredictableNumber() {
		return tlvUnpredictableNumber;
	}

	public String getTokenID() {
		return tokenID;
	}

	public TokenState getTokenState() {
		return tokenState;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardFaceIdex(String cardFaceIdex) {
		this.cardFaceIdex = cardFaceIdex;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCummulativeAmount(long cummulativeAmount) {
		this.cummulativeAmount = cummulativeAmount;
	}

	public void setEncryptedTLVs(String encryptedTLVs) {
		this.encryptedTLVs = encryptedTLVs;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public void setFloorLimit(long floorLimit) {
		this.floorLimit = floorLimit;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInstNumber(String instNumber) {
		this.instNumber = instNumber;
	}

	public void setIssuerKeyA(String issuerKeyA) {
		this.issuerKeyA = issuerKeyA;
	}

	public void setMaskedRealPan(String maskedRealPan) {
		this.maskedRealPan = maskedRealPan;
	}

	public void setMaskedTokenPan(String maskedTokenPan) {
		this.maskedTokenPan = maskedTokenPan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public void setPanHash(String panHash) {
		this.panHash = panHash;
	}

	public void setTlvAmountAuthorised(Tlv tlvAmountAuthorised) {
		this.tlvAmountAuthorised = tlvAmountAuthorised;
	}

	public void setTlvTransactionCurrencyCode(Tlv tlvTransactionCurrencyCode) {
		this.tlvTransactionCurrencyCode = tlvTransactionCurrencyCode;
	}

	public void setTlvUnpredictableNumber(Tlv tlvUnpredictableNumber) {
		this.tlvUnpredictableNumber = tlvUnpredictableNumber;
	}

	public void setTokenID(String tokenID) {
		this.tokenID = tokenID;
	}

	public void setTokenState(TokenState tokenState) {
		this.tokenState = tokenState;
	}

	/**
	 * Matching ignores case, so "active" and "Active" both give TokenState.ACTIVE. Any other text
	 * sets the state to null, and a null argument throws NullPointerException from
	 * equalsIgnoreCase.
	 */
	public void setTokenState(String tokenState) {
		if (tokenState.equalsIgnoreCase(ACTIVE)) {
			this.tokenState = TokenState.ACTIVE;
		} else if (tokenState.equalsIgnoreCase(DELETED)) {
			this.tokenState = TokenState.DELETED;
		} else if (tokenState.equalsIgnoreCase(SUSPENDED)) {
			this.tokenState = TokenState.SUSPENDED;
		}else{
			this.tokenState = null;
		}
	}
}
