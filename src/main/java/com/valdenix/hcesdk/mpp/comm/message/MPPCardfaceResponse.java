/*
 * Carries a cardface reply deserialized by Gson, with each field bound to a JSON key by its
 * annotation. Every field, including the font sizes and positions, is a String, so any number
 * parsing falls to the caller. Each field is null until a reply fills it. There is no constructor
 * logic or checking, and the accessors only read and write fields.
 */
package com.valdenix.hcesdk.mpp.comm.message;

import com.google.gson.annotations.SerializedName;

public class MPPCardfaceResponse {


    /**
     * The key here is cardfaceId in lower camel case, unlike the request's cardfaceID, so the two
     * classes do not use the same key for this value.
     */
    @SerializedName("cardfaceId")
    private String cardfaceId;

    @SerializedName("color")
    private String color;

    /**
     * data is kept as the raw string from the reply. This class neither decodes nor checks it.
     */
    @SerializedName("data")
    private String data;

    @SerializedName("error")
    private String error;

    @SerializedName("messageType")
    private String messageType;

    /**
     * The font sizes and the name and pan coordinates all arrive as strings, and a missing key
     * gives null. Integer.parseInt on null or on non-numeric text throws NumberFormatException.
     */
    @SerializedName("nameFontSize")
    private String nameFontSize;

    @SerializedName("namePosX")
    private String namePosX;

    @SerializedName("namePosY")
    private String namePosY;

    @SerializedName("panFontSize")
    private String panFontSize;

    @SerializedName("panPosX")
    private String panPosX;

    @SerializedName("panPosY")
    private String panPosY;

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("stan")
    private String stan;

    /**
     * type is an unconstrained string; no enum or check limits its values in this class.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("version")
    private String version;

    public String getCardfaceId() {
        return cardfaceId;
    }

    public String getColor() {
        return color;
    }

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getNameFontSize() {
        return nameFontSize;
    }

    public String getNamePosX() {
        return namePosX;
    }

    public String getNamePosY() {
        return namePosY;
    }

    public String getPanFontSize() {
        return panFontSize;
    }

    public String getPanPosX() {
        return panPosX;
    }

    public String getPanPosY() {
        return panPosY;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getStan() {
        return stan;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setCardfaceId(String cardfaceId) {
        this.cardfaceId = cardfaceId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNameFontSize(String nameFontSize) {
        this.nameFontSize = nameFontSize;
    }

    public void setNamePosX(String namePosX) {
        this.namePosX = namePosX;
    }

    public void setNamePosY(String namePosY) {
        this.namePosY = namePosY;
    }

    public void setPanFontSize(String panFontSize) {
        this.panFontSize = panFontSize;
    }

    public void setPanPosX(String panPosX) {
        this.panPosX = panPosX;
    }

    public void setPanPosY(String panPosY) {
        this.panPosY = panPosY;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setStan(final String stan) {
        this.stan = stan;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(final String version) {
        this.version = version;
    }
}
