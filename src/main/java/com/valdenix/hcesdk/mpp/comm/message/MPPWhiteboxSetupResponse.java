/*
 * Holds the server's reply to a whitebox setup as filled by Gson. It carries the result code and
 * error, identifiers such as deviceID, memberID and walletID, and the tk and wbData strings. Every
 * field is a String, and any key missing from the reply leaves its field null. Callers therefore
 * check respCode before using tk or wbData.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPWhiteboxSetupResponse 
{
	@SerializedName("deviceID")
	private String deviceID;
	
	@SerializedName("error")
	private String error;
	
	@SerializedName("memberID")
	private String memberID;
	
	@SerializedName("messageType")
	private String messageType;
	
	@SerializedName("respCode")
	private String respCode;
	
	@SerializedName("stan")
	private String stan;
	
	@SerializedName("tk")
	private String tk;
	
	@SerializedName("version")
	private String version;
	
	@SerializedName("walletID")
	private String walletID;
	
	/**
	 * wbData arrives as one String, and this class does not decode or split it.
	 */
	@SerializedName("wbData")
	private String wbData;

	public String getDeviceID() 
	{
		return deviceID;
	}

	public String getError() 
	{
		return error;
	}

	public String getMemberID() 
	{
		return memberID;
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

	public String getTk() 
	{
		return tk;
	}

	public String getVersion() 
	{
		return version;
	}

	public String getWalletID() 
	{
		return walletID;
	}

	public String getWbData() 
	{
		return wbData;
	}

	public void setDeviceID(String deviceID) 
	{
		this.deviceID = deviceID;
	}

	public void setError(String error) 
	{
		this.error = error;
	}

	public void setMemberID(String memberID) 
	{
		this.memberID = memberID;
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

	public void setTk(String tk) 
	{
		this.tk = tk;
	}

	public void setVersion(String version) 
	{
		this.version = version;
	}

	public void setWalletID(String walletID) 
	{
		this.walletID = walletID;
	}

	public void setWbData(String wbData) 
	{
		this.wbData = wbData;
	}
}
