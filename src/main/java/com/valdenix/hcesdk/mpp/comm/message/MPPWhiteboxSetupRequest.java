/*
 * Builds the JSON body of a whitebox setup request. The constructor sets messageType
 * "wbSetupRequest" and version "1.0". It takes the next stan, walletID and deviceID from
 * StanGenerator, MppService and DeviceService. encryptedDEK and mppPubKeyId start null and are set
 * by the caller.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPWhiteboxSetupRequest 
{
	@SerializedName("deviceID")
	private String deviceID;
	
	/**
	 * The constructor leaves encryptedDEK null, as it does mppPubKeyId; set both before
	 * serializing, or those keys carry no value.
	 */
	@SerializedName("encryptedDEK")
	private String encryptedDEK;
	
	@SerializedName("messageType")
	private String messageType;
	
	@SerializedName("mppPubKeyId")
	private String mppPubKeyId;
	
	@SerializedName("stan")
	private String stan;
	
	@SerializedName("version")
	private String version;
	
	@SerializedName("walletID")
	private String walletID;

	public MPPWhiteboxSetupRequest()
	{
		setMessageType("wbSetupRequest");
		setVersion("1.0");
		// Each new instance calls getNextStan once. Here that call comes before MppService and
		// DeviceService are read, whereas the other request constructors in this package read
		// walletID first.
		setStan(StanGenerator.getStanGenerator().getNextStan());
		setWalletID(MppService.getMppService().getWalletID());
		setDeviceID(DeviceService.getDeviceService().getDeviceId());
	}
	
	public String getDeviceID() 
	{
		return deviceID;
	}

	public String getEncryptedDEK() 
	{
		return encryptedDEK;
	}
	
	public String getMessageType() 
	{
		return messageType;
	}

	public String getMppPubKeyId() 
	{
		return mppPubKeyId;
	}

	public String getStan() 
	{
		return stan;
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

	public void setEncryptedDEK(String encryptedDEK) 
	{
		this.encryptedDEK = encryptedDEK;
	}

	public void setMessageType(String messageType)
	{
		this.messageType = messageType;
	}

	public void setMppPubKeyId(String mppPubKeyId) 
	{
		this.mppPubKeyId = mppPubKeyId;
	}

	public void setStan(String stan) 
	{
		this.stan = stan;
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
