/*
 * One element of the tokenKey array in MPPReplenishTokensResponse, filled by Gson. The identifiers
 * and key material stay as the Strings that were sent, and only ttl is numeric.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class TokenKeyType 
{		
	@SerializedName("atc")
	private String atc;
	
	@SerializedName("dekID")
	private String dekID;
	
	@SerializedName("derivationData")
	private String derivationData;
	
	@SerializedName("limitedUseKey")
	private String limitedUseKey;
	
	@SerializedName("limitedUseKey2")
	private String limitedUseKey2;
	
	/**
	 * ttl is a primitive int, so a reply that leaves out ttl gives 0, which cannot be told apart
	 * from an explicit 0. A JSON value that is not an int makes Gson throw while parsing.
	 */
	@SerializedName("ttl")
	private int ttl;

	public String getAtc() 
	{
		return atc;
	}

	public String getDekID() 
	{
		return dekID;
	}

	public String getDerivationData() 
	{
		return derivationData;
	}

	public String getLimitedUseKey() 
	{
		return limitedUseKey;
	}

	public String getLimitedUseKey2() 
	{
		return limitedUseKey2;
	}

	public int getTtl()
	{
		return ttl;
	}

	public void setAtc(String atc)
	{
		this.atc = atc;
	}

	public void setDekID(String dekID) 
	{
		this.dekID = dekID;
	}

	public void setDerivationData(String derivationData) 
	{
		this.derivationData = derivationData;
	}

	public void setLimitedUseKey(String limitedUseKey) 
	{
		this.limitedUseKey = limitedUseKey;
	}

	public void setLimitedUseKey2(String limitedUseKey2) 
	{
		this.limitedUseKey2 = limitedUseKey2;
	}

	public void setTtl(int ttl) 
	{
		this.ttl = ttl;
	}
}
