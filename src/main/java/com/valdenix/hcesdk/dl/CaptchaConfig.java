/*
 * Carries a set of captcha and motion-check settings as a plain serializable bean. Every field
 * starts with a fixed default, and each getter returns one field while each setter overwrites it
 * with no validation, conversion or cross-field check. A fresh instance is usable at once, and
 * ConfigHolder creates one eagerly. String fields begin as empty strings rather than null, so
 * readers see "" until a setter stores another value, which may itself be null.
 */
package com.valdenix.hcesdk.dl;

import java.io.Serializable;

public class CaptchaConfig
implements Serializable {
    /**
     * Named contentType values; setContentType stores any string, so code comparing against these
     * constants must also handle other values.
     */
    public static final String CONTENT_TYPE_TEXT = "text";
    public static final String CONTENT_TYPE_VOICE = "voice";
    private int arrowStackTime = 0;
    private String captchaContent = "";
    private String captchaImage = "";
    private String captchaType = "";
    /**
     * Defaults to CONTENT_TYPE_TEXT, so an instance that never receives a content type reports
     * text.
     */
    private String contentType = CONTENT_TYPE_TEXT;
    private int displayNum = 500;
    private int noiseData = 10;
    /**
     * Page numbering starts at 1 by default, not 0.
     */
    private int pageNo = 1;
    /**
     * Stored as float, and the setters take float, so double values need an f suffix or a cast
     * when passed in.
     */
    private float patternScore = 0.3f;
    /**
     * Pitch, roll and yaw each have a low and a high bound, defaulting to 0 and 180; each bound
     * has its own setter, so nothing keeps low at or below high.
     */
    private int pitchHigh = 180;
    private int pitchLow = 0;
    private int rollHigh = 180;
    private int rollLow = 0;
    private float shakeThreshold = 0.08f;
    private int stackTimes = 2;
    private int stopTime = 1000;
    /**
     * tooLong and tooShort default to 500 and 40 and, like the other limits, are stored exactly as
     * given.
     */
    private int tooLong = 500;
    private int tooShort = 40;
    private int yawHigh = 180;
    private int yawLow = 0;

    public int getArrowStackTime() {
        return this.arrowStackTime;
    }

    public String getCaptchaContent() {
        return this.captchaContent;
    }

    public String getCaptchaImage() {
        return this.captchaImage;
    }

    public String getCaptchaType() {
        return this.captchaType;
    }

    public String getContentType() {
        return this.contentType;
    }

    public int getDisplayNum() {
        return this.displayNum;
    }

    public int getNoiseData() {
        return this.noiseData;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public float getPatternScore() {
        return this.patternScore;
    }

    public int getPitchHigh() {
        return this.pitchHigh;
    }

    public int getPitchLow() {
        return this.pitchLow;
    }

    public int getRollHigh() {
        return this.rollHigh;
    }

    public int getRollLow() {
        return this.rollLow;
    }

    public float getShakeThreshold() {
        return this.shakeThreshold;
    }

    public int getStackTimes() {
        return this.stackTimes;
    }

    public int getStopTime() {
        return this.stopTime;
    }

    public int getTooLong() {
        return this.tooLong;
    }

    public int getTooShort() {
        return this.tooShort;
    }

    public int getYawHigh() {
        return this.yawHigh;
    }

    public int getYawLow() {
        return this.yawLow;
    }

    public void setArrowStackTime(int arrowStackTime) {
        this.arrowStackTime = arrowStackTime;
    }

    public void setCaptchaContent(String captchaContent) {
        this.captchaContent = captchaContent;
    }

    public void setCaptchaImage(String captchaImage) {
        this.captchaImage = captchaImage;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDisplayNum(int displayNum) {
        this.displayNum = displayNum;
    }

    public void setNoiseData(int noiseData) {
        this.noiseData = noiseData;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPatternScore(float patternScore) {
        this.patternScore = patternScore;
    }

    public void setPitchHigh(int pitchHigh) {
        this.pitchHigh = pitchHigh;
    }

    public void setPitchLow(int pitchLow) {
        this.pitchLow = pitchLow;
    }

    public void setRollHigh(int rollHigh) {
        this.rollHigh = rollHigh;
    }

    public void setRollLow(int rollLow) {
        this.rollLow = rollLow;
    }

    public void setShakeThreshold(float shakeThreshold) {
        this.shakeThreshold = shakeThreshold;
    }

    public void setStackTimes(int stackTimes) {
        this.stackTimes = stackTimes;
    }

    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }

    public void setTooLong(int tooLong) {
        this.tooLong = tooLong;
    }

    public void setTooShort(int tooShort) {
        this.tooShort = tooShort;
    }

    public void setYawHigh(int yawHigh) {
        this.yawHigh = yawHigh;
    }

    public void setYawLow(int yawLow) {
        this.yawLow = yawLow;
    }
}
