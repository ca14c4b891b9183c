/*
 * Holds the top-level membership-level data for one card: brand name and logo, two card numbers,
 * cstType, the current level code and name, and experience. It also links three nested objects:
 * info, a list of MembershipLevelInfoBean; levelStrategy, a MembershipLevelLevelStrategyBean; and
 * merCstInf, a StoreBean. Getters hand back the stored references, so callers share the nested
 * objects and the list, and can change them.
 */
package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;

public class MembershipLevelBean {
    private String brandLogo;//品牌图片
    private String brandName;//品牌名称
    private String cardNo;
    private String cstType;
    /**
     * The level is text, and nothing here parses it or checks the 1 to 24 range. Parse it before
     * comparing numbers, because as text "10" sorts before "3".
     */
    private String currentMemberLevel;//1-24格式level_no
    private String currentMemberLevelName;//会员等级名称
    /**
     * cardNo and memberCardNo are two separate fields, and nothing here keeps them equal, so read
     * the one the caller actually needs.
     */
    private String memberCardNo;//主卡卡号
    /**
     * Experience is also text, so arithmetic on it needs parsing and a guard for null or
     * non-numeric values.
     */
    private String memberExperience;//当前成长值
    /**
     * info, levelStrategy and merCstInf stay null until their setters are called.
     */
    private ArrayList<MembershipLevelInfoBean> info;
    private MembershipLevelLevelStrategyBean levelStrategy;
    private StoreBean merCstInf;

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCstType() {
        return cstType;
    }

    public String getCurrentMemberLevel() {
        return currentMemberLevel;
    }

    public String getCurrentMemberLevelName() {
        return currentMemberLevelName;
    }

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public String getMemberExperience() {
        return memberExperience;
    }

    public ArrayList<MembershipLevelInfoBean> getInfo() {
        return info;
    }

    public MembershipLevelLevelStrategyBean getLevelStrategy() {
        return levelStrategy;
    }

    public StoreBean getMerCstInf() {
        return merCstInf;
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

    public void setCstType(String cstType) {
        this.cstType = cstType;
    }

    public void setCurrentMemberLevel(String currentMemberLevel) {
        this.currentMemberLevel = currentMemberLevel;
    }

    public void setCurrentMemberLevelName(String currentMemberLevelName) {
        this.currentMemberLevelName = currentMemberLevelName;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public void setMemberExperience(String memberExperience) {
        this.memberExperience = memberExperience;
    }

    public void setInfo(ArrayList<MembershipLevelInfoBean> info) {
        this.info = info;
    }

    public void setLevelStrategy(MembershipLevelLevelStrategyBean levelStrategy) {
        this.levelStrategy = levelStrategy;
    }

    public void setMerCstInf(StoreBean merCstInf) {
        this.merCstInf = merCstInf;
    }
}
