/*
 * Holds one transaction's details as downloaded from the server and parsed by Gson: merchant,
 * amount, currency, date, status and type, all kept as raw Strings. Nothing is parsed or checked
 * here. Callers convert values such as transAmount and transDate themselves and must expect null
 * for any key the reply leaves out. respCode and error carry the outcome alongside the transaction
 * fields.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPTransactionDownloadResponse 
{
	/**
	 * Kept as a String, so a numeric code with leading zeros keeps them, which an int field would
	 * lose.
	 */
	@SerializedName("currencyCode")
	private String currencyCode;
	
	@SerializedName("error")
	private String error;
	
	/**
	 * geoLocation is a single String; any split into separate parts is up to the caller.
	 */
	@SerializedName("geoLocation")
	private String geoLocation;
	
	@SerializedName("industryCategory")
	private String industryCategory;
	
	@SerializedName("industryCode")
	private String industryCode;
	
	@SerializedName("merchName")
	private String merchName;
	
	@SerializedName("messageType")
	private String messageType;
	
	@SerializedName("respCode")
	private String respCode;
	
	@SerializedName("stan")
	private String stan;
	
	/**
	 * Kept as a String, unlike the Long amount in MPPTransactionUploadRequest. The format, with a
	 * decimal point or without, is whatever the server sends, and the caller must parse it.
	 */
	@SerializedName("transAmount")
	private String transAmount;
	
	/**
	 * Stored exactly as sent; no date parsing happens here, so an unexpected format fails only
	 * where a caller parses it.
	 */
	@SerializedName("transDate")
	private String transDate;
	
	@SerializedName("transStatus")
	private String transStatus;
	
	@SerializedName("transType")
	private String transType;
	
	@SerializedName("version")
	private String version;
	
	@SerializedName("walletID")
	private String walletID;

	public String getCurrencyCode()
	{
		return currencyCode;
	}

	public String getError() 
	{
		return error;
	}

	public String getGeoLocation() {
		return geoLocation;
	}

	public String getIndustryCategory() {
		return industryCategory;
	}

	public String getIndustryCode() 
	{
		return industryCode;
	}

	public String getMerchName() 
	{
		return merchName;
	}

	public String getMessageType() 
	{
		return messageType;
	}

	public String getRespCode() 
	{
		return respCode;
	}

	public String getStan() 
	{
		return stan;
	}

	public String getTransAmount() 
	{
		return transAmount;
	}

	public String getTransDate()
	{
		return transDate;
	}

	public String getTransStatus() 
	{
		return transStatus;
	}

	public String getTransType() 
	{
		return transType;
	}

	public String getVersion()
	{
		return version;
	}

	public String getWalletID() 
	{
		return walletID;
	}

	public void setCurrencyCode(String currencyCode)
	{
		this.currencyCode = currencyCode;
	}

	public void setError(String error)
	{
		this.error = error;
	}

	public void setGeoLocation(String geoLocation) 
	{
		this.geoLocation = geoLocation;
	}

	public void setIndustryCategory(String industryCategory) 
	{
		this.industryCategory = industryCategory;
	}

	public void setIndustryCode(String industryCode) {
		this.industryCode = industryCode;
	}

	public void setMerchName(String merchName) 
	{
		this.merchName = merchName;
	}

	public void setMessageType(String messageType) 
	{
		this.messageType = messageType;
	}

	public void setRespCode(String respCode)
	{
		this.respCode = respCode;
	}

	public void setStan(String stan)
	{
		this.stan = stan;
	}

	public void setTransAmount(String transAmount) 
	{
		this.transAmount = transAmount;
	}

	public void setTransDate(String transDate) 
	{
		this.transDate = transDate;
	}

	public void setTransStatus(String transStatus)
	{
		this.transStatus = transStatus;
	}

	public void setTransType(String transType) 
	{
		this.transType = transType;
	}

	public void setVersion(String version) 
	{
		this.version = version;
	}

	public void setWalletID(String walletID) 
	{
		this.walletID = walletID;
	}
}
