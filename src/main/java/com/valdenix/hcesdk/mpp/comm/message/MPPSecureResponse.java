/*
 * Holds the reply to a secure request as read by Gson and classifies it by respCode: "00" is
 * success, "03" is an expired login and "04" is an invalid login. Any other code matches none of
 * the three checks.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPSecureResponse 
{
	@SerializedName("messageType")
	private String messageType;
	
	@SerializedName("payload")
	private String payload;
	
	/**
	 * The JSON key is capitalised "RequestorID", unlike the request's "requestorID"; Gson matches
	 * keys case-sensitively, so only the capitalised key fills this field.
	 */
	@SerializedName("RequestorID")
	private String RequestorID;

	@SerializedName("respCode")
	private String respCode;

	@SerializedName("version")
	private String version;
	
	public boolean isSuccessful()
	{
        // respCode must be non-null, because compareToIgnoreCase on null throws
        // NullPointerException. The two checks below read the field directly and need the same
        // condition.
        return getRespCode().compareToIgnoreCase("00") == 0;
    }
	
	/**
     * Whether the response code marks the app login as expired.
     */
    public boolean isAppLoginExpired()
    {
        return respCode.compareToIgnoreCase("03") == 0;
    }

    /**
     * Whether the response code marks the app login as invalid.
     */
    public boolean isAppLoginInvalid()
    {
        return respCode.compareToIgnoreCase("04") == 0;
    }

	public String getMessageType() 
	{
		return messageType;
	}

	public String getPayload() {
		return payload;
	}

	public String getRequestorID() 
	{
		return RequestorID;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getVersion()
	{
		return version;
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
		this.RequestorID = requestorID;
	}

	public void setRespCode(String respCode)
	{
		this.respCode = respCode;
	}

	public void setVersion(String version) 
	{
		this.version = version;
	}
}
