/*
 * Describes one membership level as the member sees it: brand, card numbers, level code and name,
 * background colour, upgrade conditions, growth-value texts, a list of rights and one rule. The
 * rights are MembershipLevelInfoRightsBean items and the rule is a MembershipLevelInfoRuleBean.
 * Both are held by reference and are null until set. Every scalar is a String, so values such as
 * points enter and leave as text.
 */
package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;

/**
 * Describe: 该参数描述的是当前会员等级的信息，与RightsBean不同
 */

public class MembershipLevelInfoBean {
  private String brandLogo;//品牌图片
  private String brandName;//品牌名称
  private String cardNo;
  /**
   * The colour is kept as text. Turning it into a colour is left to the caller, which should also
   * handle null.
   */
  private String levelBackground;//会员等级背景颜色值
  /**
   * This value may be null or empty, so check it before splitting or parsing it.
   */
  private String levelUpgradeConditions;//延期类型：（1.次数：按消费笔数；2.金额：按消费金额） 条件/规定值 可能为空
  /**
   * The getter and setter use the same spelling, so the property name is membePoints. Renaming the
   * field or its accessors changes that property name.
   */
  private String membePoints;//会员当前成长值
  private String memberCardNo;//会员卡号
  private String memberExperience;//当前成长值左侧体验值说明
  private String memberLevel;
  private String memberLevelName;//会员等级名称
  /**
   * rights is the same ArrayList handed to setRights, not a copy.
   */
  private ArrayList<MembershipLevelInfoRightsBean> rights;//权益
  private MembershipLevelInfoRuleBean rule;//会员等级规则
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

  public String getMembePoints() {
    return membePoints;
  }

  public String getMemberCardNo() {
    return memberCardNo;
  }

  public String getMemberExperience() {
    return memberExperience;
  }

  public String getMemberLevel() {
    return memberLevel;
  }

  public String getMemberLevelName() {
    return memberLevelName;
  }

  public ArrayList<MembershipLevelInfoRightsBean> getRights() {
    return rights;
  }

  public MembershipLevelInfoRuleBean getRule() {
    return rule;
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

  public void setRights(ArrayList<MembershipLevelInfoRightsBean> rights) {
    this.rights = rights;
  }

  public void setRule(MembershipLevelInfoRuleBean rule) {
    this.rule = rule;
  }
}
