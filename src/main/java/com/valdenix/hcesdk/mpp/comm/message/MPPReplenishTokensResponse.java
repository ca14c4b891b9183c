/*
 * Holds the server's reply to a token replenishment as Gson fills it from JSON whose keys match
 * the @SerializedName values. Any key missing from the reply leaves its field null, and that
 * includes the tokenKey list. Callers therefore check respCode and error, and null-check tokenKey,
 * before reading any keys.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MPPReplenishTokensResponse
{
	@SerializedName("error")
	private String error;
	
	@SerializedName("messageType")
	private String messageType;
	
	@SerializedName("respCode")
	private String respCode;
	
	@SerializedName("stan")
	private String stan;
	
	@SerializedName("tokenID")
	private String tokenID;
	
	/**
	 * Each element of the JSON array becomes one TokenKeyType; an empty array gives an empty list,
	 * while a missing key leaves null.
	 */
	@SerializedName("tokenKey")
	private List<TokenKeyType> tokenKey;
	
	@SerializedName("version")
	private String version;
	
	@SerializedName("walletID")
	private String walletID;

	public String getError() {
		return error;
	}

	public String getMessageType() {
		return messageType;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getStan() {
		return stan;
	}

	public String getTokenID() {
		return tokenID;
	}

	public List<TokenKeyType> getTokenKey() {
		return tokenKey;
	}

	public String getVersion() {
		return version;
	}

	public String getWalletID() {
		return walletID;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setStan(String stan) {
		this.stan = stan;
	}

	public void setTokenID(String tokenID) {
		this.tokenID = tokenID;
	}

	public void setTokenKey(List<TokenKeyType> tokenKey) {
		this.tokenKey = tokenKey;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWalletID(String walletID) {
		this.walletID = walletID;
	}
}
