/*
 * Builds the JSON body of a token replenishment request; Gson maps each field to the key in its
 * @SerializedName. The constructor sets the fixed values (message type, version, key type). It
 * also takes walletID, a new stan and deviceID from the MppService, StanGenerator and
 * DeviceService singletons, so those must be usable before an instance is created. The
 * token-specific fields (tokenID, numKeys, keyTTL, encryptedDEK, mppPubKeyId, fpinfo) start null,
 * and the caller sets them through the setters before serialization.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.StanGenerator;

public class MPPReplenishTokensRequest 
{
	@SerializedName("deviceID")
	private String deviceID;
	
	@SerializedName("encryptedDEK")
	private String encryptedDEK;
	
	@SerializedName("fpinfo")
	private String fpinfo;
	
	@SerializedName("keyTTL")
	private String keyTTL;
	
	@SerializedName("keyType")
	private String keyType;
	
	@SerializedName("messageType")
	private String messageType;
	
	@SerializedName("mppPubKeyId")
	private String mppPubKeyId;
	
	/**
	 * numKeys is carried as a String, not a number, so the JSON holds it quoted, e.g. "5" rather
	 * than 5; keyTTL is sent the same way.
	 */
	@SerializedName("numKeys")
	private String numKeys;
	
	@SerializedName("stan")
	private String stan;
	
	@SerializedName("tokenID")
	private String tokenID;
	
	@SerializedName("version")
	private String version;
	
	@SerializedName("walletID")
	private String walletID;
	
	public MPPReplenishTokensRequest()
	{
		setMessageType("replenishTokenRequest");
		setVersion("1.0");
		setWalletID(MppService.getMppService().getWalletID());
		// Each new instance calls getNextStan once, so building two request objects asks the
		// generator for two values, even if only one is sent.
		setStan(StanGenerator.getStanGenerator().getNextStan());
		setDeviceID(DeviceService.getDeviceService().getDeviceId());
		// keyType always starts as "LUK"; a caller can still replace it with setKeyType before
		// serialization.
		setKeyType("LUK");
	}
	
	public String getDeviceID() 
	{
		return deviceID;
	}

	public String getEncryptedDEK() 
	{
		return encryptedDEK;
	}

	public String getFpinfo() 
	{
		return fpinfo;
	}

	public String getKeyTTL() 
	{
		return keyTTL;
	}

	public String getKeyType() 
	{
		return keyType;
	}

	public String getMessageType() 
	{
		return messageType;
	}

	public String getMppPubKeyId() 
	{
		return mppPubKeyId;
	}

	public String getNumKeys() 
	{
		return numKeys;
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

	public void setEncryptedDEK(String encryptedDEK)
	{
		this.encryptedDEK = encryptedDEK;
	}

	public void setFpinfo(String fpinfo) 
	{
		this.fpinfo = fpinfo;
	}

	public void setKeyTTL(String keyTTL) 
	{
		this.keyTTL = keyTTL;
	}

	public void setKeyType(String keyType) 
	{
		this.keyType = keyType;
	}

	public void setMessageType(String messageType)
	{
		this.messageType = messageType;
	}

	public void setMppPubKeyId(String mppPubKeyId) 
	{
		this.mppPubKeyId = mppPubKeyId;
	}

	public void setNumKeys(String numKeys) 
	{
		this.numKeys = numKeys;
	}

	public void setStan(String stan) 
	{
		this.stan = stan;
	}

	public void setTokenID(String tokenID) 
	{
		this.tokenID = tokenID;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWalletID(String walletID) 
	{
		this.walletID = walletID;
	}
}
