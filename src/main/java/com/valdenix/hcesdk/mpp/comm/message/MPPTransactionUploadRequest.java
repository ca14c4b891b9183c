/*
 * Builds the JSON body that reports a transaction to the server. The constructor sets messageType
 * "transUploadRequest" and version "1.0". It takes walletID, the next stan and deviceID from the
 * MppService, StanGenerator and DeviceService singletons. The caller fills in the transaction data
 * (amount, atc, cryptogram, cryptogramInformationData, currencyCode, datetime, panSeq, tokenID,
 * transType, unpredictableNo) through the setters before the object is serialized.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPTransactionUploadRequest 
{
	/**
	 * amount is a boxed Long, so an amount that was never set stays null instead of 0 and can be
	 * told apart from a real zero amount. It is the only field in this message that goes out as a
	 * JSON number rather than a string.
	 */
	@SerializedName("amount")
	private Long amount;
	
	@SerializedName("atc")
	private String atc;
	
	@SerializedName("cryptogram")
	private String cryptogram;
	
	@SerializedName("cryptogramInformationData")
	private String cryptogramInformationData;
	
	@SerializedName("currencyCode")
	private String currencyCode;
	
	/**
	 * datetime is a plain String and no format is imposed here, so the caller decides what text is
	 * sent.
	 */
	@SerializedName("datetime")
	private String datetime;
	
	@SerializedName("deviceID")
	private String deviceID;
	
	@SerializedName("messageType")
	private String messageType;
	
	@SerializedName("panSeq")
	private String panSeq;
	
	@SerializedName("stan")
	private String stan;
	
	@SerializedName("tokenID")
	private String tokenID;
	
	/**
	 * The Java name and the JSON key differ: this field goes out as "txnType", so anything reading
	 * the JSON directly must look for that key, not "transType".
	 */
	@SerializedName("txnType")
	private String transType;
	
	@SerializedName("unpredictableNo")
	private String unpredictableNo;
	
	@SerializedName("version")
	private String version;
	
	@SerializedName("walletID")
	private String walletID;

	public MPPTransactionUploadRequest()
	{
		setMessageType("transUploadRequest");
		setVersion("1.0");
		setWalletID(MppService.getMppService().getWalletID());
		// Each new instance calls getNextStan once, so building a request draws a stan even when
		// the request is never sent.
		setStan(StanGenerator.getStanGenerator().getNextStan());
		setDeviceID(DeviceService.getDeviceService().getDeviceId());
	}
	
	public Long getAmount()
	{
		return amount;
	}

	public String getAtc() 
	{
		return atc;
	}

	public String getCryptogram() 
	{
		return cryptogram;
	}

	public String getCryptogramInformationData()
	{
		return cryptogramInformationData;
	}

	public String getCurrencyCode() 
	{
		return currencyCode;
	}

	public String getDatetime() 
	{
		return datetime;
	}

	public String getDeviceID() 
	{
		return deviceID;
	}

	public String getMessageType()
	{
		return messageType;
	}

	public String getPanSeq()
	{
		return panSeq;
	}

	public String getStan() 
	{
		return stan;
	}

	public String getTokenID() 
	{
		return tokenID;
	}

	public String getTransType()
	{
		return transType;
	}

	public String getUnpredictableNo() 
	{
		return unpredictableNo;
	}

	public String getVersion() 
	{
		return version;
	}

	public String getWalletID() 
	{
		return walletID;
	}

	public void setAmount(Long amount)
	{
		this.amount = amount;
	}

	public void setAtc(String atc) 
	{
		this.atc = atc;
	}

	public void setCryptogram(String cryptogram) 
	{
		this.cryptogram = cryptogram;
	}

	public void setCryptogramInformationData(String cryptogramInformationData) 
	{
		this.cryptogramInformationData = cryptogramInformationData;
	}

	public void setCurrencyCode(String currencyCode) 
	{
		this.currencyCode = currencyCode;
	}

	public void setDatetime(String datetime) 
	{
		this.datetime = datetime;
	}

	public void setDeviceID(String deviceID) 
	{
		this.deviceID = deviceID;
	}

	public void setMessageType(String messageType) 
	{
		this.messageType = messageType;
	}

	public void setPanSeq(String panSeq) 
	{
		this.panSeq = panSeq;
	}

	public void setStan(String stan) 
	{
		this.stan = stan;
	}

	public void setTokenID(String tokenID) 
	{
		this.tokenID = tokenID;
	}

	public void setTransType(String transType) 
	{
		this.transType = transType;
	}

	public void setUnpredictableNo(String unpredictableNo) 
	{
		this.unpredictableNo = unpredictableNo;
	}

	public void setVersion(String version) 
	{
		this.version = version;
	}

	public void setWalletID(String walletID) {
		this.walletID = walletID;
	}
}
