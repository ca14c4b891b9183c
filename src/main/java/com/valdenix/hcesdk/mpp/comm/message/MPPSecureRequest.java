/*
 * Builds an envelope that carries a payload string together with identifying fields. The
 * constructor sets messageType to "secureRequest" and version to "1.0". clientID, requestorID,
 * sessionID and payload start null until the caller sets them.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPSecureRequest
{
	@SerializedName("clientID")
	private String clientID;
	
	@SerializedName("messageType")
	private String messageType;
	
	/**
	 * payload is a plain String, so the caller must turn any structured content into text before
	 * calling setPayload.
	 */
	@SerializedName("payload")
	private String payload;
	
	@SerializedName("requestorID")
	private String requestorID;
	
	@SerializedName("sessionID")
	private String sessionID;
	
	@SerializedName("version")
	private String version;

	public MPPSecureRequest()
	{
		setMessageType("secureRequest");
		setVersion("1.0");
	}

	public String getClientID() 
	{
		return clientID;
	}

	public String getMessageType() 
	{
		return messageType;
	}

	public String getPayload() 
	{
		return payload;
	}

	public String getRequestorID() 
	{
		return requestorID;
	}

	public String getSessionID() 
	{
		return sessionID;
	}

	public String getVersion() 
	{
		return version;
	}

	public void setClientID(String clientID) 
	{
		this.clientID = clientID;
	}

	public void setMessageType(String messageType) 
	{
		this.messageType = messageType;
	}

	public void setPayload(String payload) 
	{
		this.payload = payload;
	}

	public void setRequestorID(String requestorID)
	{
		this.requestorID = requestorID;
	}

	public void setSessionID(String sessionID) 
	{
		this.sessionID = sessionID;
	}

	public void setVersion(String version) 
	{
		this.version = version;
	}
}
