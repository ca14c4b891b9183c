/*
 * Builds the JSON body of a transaction download request. The constructor sets messageType
 * "transDownloadRequest" and version "1.0". It takes walletID, the next stan and deviceID from the
 * MppService, StanGenerator and DeviceService singletons. tokenID stays null until the caller sets
 * it.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPTransactionDownloadRequest 
{
	@SerializedName("deviceID")
	private String deviceID;
	
	@SerializedName("messageType")
	private String messageType;
	
	@SerializedName("stan")
	private String stan;
	
	/**
	 * tokenID is the only field the constructor leaves empty, so it must be set with setTokenID
	 * before the request is serialized.
	 */
	@SerializedName("tokenID")
	private String tokenID;
	
	@SerializedName("version")
	private String version;
	
	@SerializedName("walletID")
	private String walletID;
	
	public MPPTransactionDownloadRequest()
	{
		//populate defaults
		setMessageType("transDownloadRequest");
		setVersion("1.0");
		setWalletID(MppService.getMppService().getWalletID());
		// Each new instance calls getNextStan once, so creating an object that is never sent still
		// draws a value from the generator.
		setStan(StanGenerator.getStanGenerator().getNextStan());
		setDeviceID(DeviceService.getDeviceService().getDeviceId());
	}

	public String getDeviceID() 
	{
		return deviceID;
	}

	public String getMessageType() 
	{
		return messageType;
	}

	public String getStan() 
	{
		return stan;
	}

	public String getTokenID() 
	{
		return tokenID;
	}

	public String getVersion()
	{
		return version;
	}

	public String getWalletID() 
	{
		return walletID;
	}

	public void setDeviceID(String deviceID) 
	{
		this.deviceID = deviceID;
	}

	public void setMessageType(String messageType) 
	{
		this.messageType = messageType;
	}

	public void setStan(String stan) 
	{
		this.stan = stan;
	}

	public void setTokenID(String tokenID)
	{
		this.tokenID = tokenID;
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
