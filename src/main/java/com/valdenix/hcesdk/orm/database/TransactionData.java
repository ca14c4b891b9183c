/*
 * Maps one recorded transaction row for the ORMLite "transaction" table. Each row holds the token
 * and masked PANs used, the cryptogram and related card values, the amount, currency, date-time
 * and type, plus an upload flag. Every field is persisted and is reached only through plain
 * getters and setters, with column names taken from the string constants. The uploaded column uses
 * the UPLOADED and PENDING values, so rows can be told apart by whether they have been marked
 * uploaded.
 */
package com.valdenix.hcesdk.orm.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "transaction")
public class TransactionData {

	public final static String ID = "a";
	public final static String UPLOADED_COLUMN = "b";
	public final static String TOKEN_ID = "c";
	public final static String ATC = "d";
	public final static String CRYPTOGRAM = "e";
	public final static String CRYPTOGRAM_INFORMATION = "f";
	public final static String AMOUNT = "g";
	public final static String DATE_TIME = "h";
	public final static String CURRENCY_CODE = "i";
	public final static String UNPREDICTABLE_NUMBER = "j";
	public final static String MASKED_REAL_PAN = "k";
	public final static String MASKED_TOKEN_PAN = "l";
	public final static String CVR = "m";
	public final static String PAN_SEQ = "n";
	public final static String TRANS_TYPE = "o";
	/**
	 * Values for the uploaded column. setUploaded accepts any int, so only these two are given
	 * meaning here.
	 */
	public static final int UPLOADED = 1;
	public static final int PENDING = 0;

	/**
	 * Filled in by the database on insert; it stays 0 on an unsaved instance.
	 */
	@DatabaseField(columnName = ID, generatedId = true)
	private long id;

	/**
	 * Starts at 0, which equals PENDING, so a newly built record counts as not uploaded until
	 * setUploaded(UPLOADED) is called and the row is saved.
	 */
	@DatabaseField(columnName = UPLOADED_COLUMN)
	private int uploaded = 0;

	@DatabaseField(columnName = TOKEN_ID)
	private String tokenID;

	@DatabaseField(columnName = MASKED_TOKEN_PAN)
	private String maskedTokenPan;

	@DatabaseField(columnName = MASKED_REAL_PAN)
	private String maskedRealPan;

	@DatabaseField(columnName = ATC)
	private String atc;

	@DatabaseField(columnName = CRYPTOGRAM)
	private String cryptogram;

	@DatabaseField(columnName = CRYPTOGRAM_INFORMATION)
	private String cryptogramInformationData;

	/**
	 * Held as a long, unlike the other transaction values, which are kept as strings just as the
	 * caller sets them.
	 */
	@DatabaseField(columnName = AMOUNT)
	private long amount;

	@DatabaseField(columnName = DATE_TIME)
	private String dateTime;

	@DatabaseField(columnName = CURRENCY_CODE)
	private String currencyCode;

	@DatabaseField(columnName = UNPREDICTABLE_NUMBER)
	private String unpredictableNumber;

	@DatabaseField(columnName = CVR)
	private String cvr;

	@DatabaseField(columnName = PAN_SEQ)
	private String panSeq;

	@DatabaseField(columnName = TRANS_TYPE)
	private String transType;

	public long getAmount() {
		return amount;
	}

	public String getAtc() {
		return atc;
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

	public long getId() {
		return id;
	}

	public String getMaskedRealPan() {
		return maskedRealPan;
	}

	public String getMaskedTokenPan() {
		return maskedTokenPan;
	}

	public String getPanSeq() {
		return panSeq;
	}

	public String getTokenID() {
		return tokenID;
	}

	public String getTransType() {
		return transType;
	}

	public String getUnpredictableNumber() {
		return unpredictableNumber;
	}
	
	public int getUploaded() {
		return uploaded;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public void setAtc(String atc) {
		this.atc = atc;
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
	public void setId(long id) {
		this.id = id;
	}
	public void setMaskedRealPan(String maskedRealPan) {
		this.maskedRealPan = maskedRealPan;
	}
	public void setMaskedTokenPan(String maskedTokenPan) {
		this.maskedTokenPan = maskedTokenPan;
	}
	public void setPanSeq(String panSeq) {
		this.panSeq = panSeq;
	}
	public void setTokenID(String tokenID) {
		this.tokenID = tokenID;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}

	public void setUnpredictableNumber(String unpredictableNumber) {
		this.unpredictableNumber = unpredictableNumber;
	}

	/**
	 * Stores the raw int without checking it against UPLOADED or PENDING.
	 */
	public void setUploaded(int uploaded) {
		this.uploaded = uploaded;
	}
}
