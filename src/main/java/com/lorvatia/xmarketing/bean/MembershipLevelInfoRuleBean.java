/*
 * Holds the rule for keeping or losing a membership level: the original and demoted level numbers
 * and names, the spending amount and count to meet, the month it applies to, and how many days
 * before month end to remind. All eight values are Strings with no range checks, so the caller
 * must parse and validate them.
 */
package com.lorvatia.xmarketing.bean;

/**
 * Describe: 该会员等级的规则说明
 */

public class MembershipLevelInfoRuleBean {
  private String demotionLevelName;  // 降级会员等级名称
  private String demotionLevelNo;//降级会员等级
  private String expenseAmount;//满足消费金额
  private String expenseNum;//满足消费笔数
  /**
   * 13 is a valid value meaning a natural year, so code that assumes months run 1 to 12 must
   * handle 13 separately.
   */
  private String month;//月份（1-12/13（自然年））
  private String originalLevelName;//原会员等级名称
  private String originalLevelNo;//原会员等级
  /**
   * Nothing here enforces the 1 to 31 range; the value is stored exactly as given.
   */
  private String remindBeforeDays;//月份最后几天提示（1-31）

  public String getDemotionLevelName() {
    return demotionLevelName;
  }

  public String getDemotionLevelNo() {
    return demotionLevelNo;
  }

  public String getExpenseAmount() {
    return expenseAmount;
  }

  public String getExpenseNum() {
    return expenseNum;
  }

  public String getMonth() {
    return month;
  }

  public String getOriginalLevelName() {
    return originalLevelName;
  }

  public String getOriginalLevelNo() {
    return originalLevelNo;
  }

  public String getRemindBeforeDays() {
    return remindBeforeDays;
  }

  public void setDemotionLevelName(String demotionLevelName) {
    this.demotionLevelName = demotionLevelName;
  }

  public void setDemotionLevelNo(String demotionLevelNo) {
    this.demotionLevelNo = demotionLevelNo;
  }

  public void setExpenseAmount(String expenseAmount) {
    this.expenseAmount = expenseAmount;
  }

  public void setExpenseNum(String expenseNum) {
    this.expenseNum = expenseNum;
  }

  public void setMonth(String month) {
    this.month = month;
  }

  public void setOriginalLevelName(String originalLevelName) {
    this.originalLevelName = originalLevelName;
  }

  public void setOriginalLevelNo(String originalLevelNo) {
    this.originalLevelNo = originalLevelNo;
  }

  public void setRemindBeforeDays(String remindBeforeDays) {
    this.remindBeforeDays = remindBeforeDays;
  }
}
