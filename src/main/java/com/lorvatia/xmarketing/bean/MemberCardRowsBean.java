/*
 * Holds one member card's display and status values as text, with a getter and setter per field
 * and no parsing or checks. Every field is a String, so default Java serialization covers the
 * whole object and it can be passed as an Intent or Bundle extra. Adding a field of a
 * non-Serializable type would make writing it fail with NotSerializableException.
 */
package com.lorvatia.xmarketing.bean;

import java.io.Serializable;

/**
 * 会员卡列表数据
 */

public class MemberCardRowsBean implements Serializable {

    /** 品牌名称 */
    private String brandName;
    /**
     * brandLogo is plain text. Like ruleUrl and levelBackground, it is not validated as a URL or
     * path here.
     */
    private String brandLogo;
    /** 会员卡号(对外展示) */
    private String cardNo;
    /** 会员等级背景图片 */
    private String levelBackground;
    /** 会员等级升级条件 */
    private String levelUpgradeConditions;
    /** 会员卡编号 */
    private String memberCardNo;
    /** 会员卡色号 */
    private String membershipCardColor;
    /** 会员经验值 */
    private String memberExperience;
    /** 会员等级 */
    private String memberLevel;
    /** 会员等级名称 */
    private String memberLevelName;
    /** 会员积分 */
    private String membePoints;
    /** 会员卡规则 */
    private String ruleUrl;

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getLevelBackground() {
        return levelBackground;
    }

    public String getLevelUpgradeConditions() {
        return levelUpgradeConditions;
    }

    /**
     * Points come back as text, so comparing two cards needs parsing: as strings, "900" counts as
     * greater than "1000".
     */
    public String getMembePoints() {
        return membePoints;
    }

    /**
     * memberCardNo and cardNo are separate strings, and nothing keeps them in step.
     */
    public String getMemberCardNo() {
        return memberCardNo;
    }

    /**
     * memberExperience is text too. Nothing here relates it to memberLevel or
     * levelUpgradeConditions, so any level change must be worked out by the caller.
     */
    public String getMemberExperience() {
        return memberExperience;
    }

    /**
     * memberLevel and memberLevelName are stored separately, so setting one never updates the
     * other.
     */
    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    /**
     * The color text is returned unchanged, and converting it for drawing is left to the caller.
     */
    public String getMembershipCardColor() {
        return membershipCardColor;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setLevelBackground(String levelBackground) {
        this.levelBackground = levelBackground;
    }

    public void setLevelUpgradeConditions(String levelUpgradeConditions) {
        this.levelUpgradeConditions = levelUpgradeConditions;
    }

    public void setMembePoints(String membePoints) {
        this.membePoints = membePoints;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public void setMemberExperience(String memberExperience) {
        this.memberExperience = memberExperience;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public void setMembershipCardColor(String membershipCardColor) {
        this.membershipCardColor = membershipCardColor;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

}
