/*
 * Carries a member's profile summary: main card number, whether their information is complete,
 * whether the points rule requires completing it, and the points and growth value earned by
 * completing it. It extends PublicBean, so it must be built with a Context. All five fields are
 * Strings.
 */
package com.lorvatia.xmarketing.bean;

import android.content.Context;

import com.lorvatia.xmarketing.net.PublicBean;

/**
 *  Describe: 个人卡包基本信息
 */

public class MyProfileBean extends PublicBean {
  private String completeInformationGrowthValue;//完善信息获得成长值
  private String completeInformationPoints;//完善信息获得积分
  private String memberCardNo;//会员主卡号
  /**
   * The value is text, "0" or "1", so test it with equals("1") rather than as a number. null means
   * the value was never set.
   */
  private String memberInfo;//信息完善比例：判断是否完善（0-未完善；1-已完善）
  /**
   * This flag is text, not a boolean. Comparing it with "true" treats null and any other text as
   * false, which is also what Boolean.parseBoolean does.
   */
  private String pointFlag;//积分规则是否需要完善客户信息：（true：需要完善客户信息）；（false：不需要完善客户信息）


  public MyProfileBean(Context context) {
    super(context);
  }

  public String getCompleteInformationGrowthValue() {
    return completeInformationGrowthValue;
  }

  public String getCompleteInformationPoints() {
    return completeInformationPoints;
  }

  public String getMemberCardNo() {
    return memberCardNo;
  }

  public String getMemberInfo() {
    return memberInfo;
  }

  public String getPointFlag() {
    return pointFlag;
  }

  public void setCompleteInformationGrowthValue(String completeInformationGrowthValue) {
    this.completeInformationGrowthValue = completeInformationGrowthValue;
  }

  public void setCompleteInformationPoints(String completeInformationPoints) {
    this.completeInformationPoints = completeInformationPoints;
  }

  public void setMemberCardNo(String memberCardNo) {
    this.memberCardNo = memberCardNo;
  }

  public void setMemberInfo(String memberInfo) {
    this.memberInfo = memberInfo;
  }

  public void setPointFlag(String pointFlag) {
    this.pointFlag = pointFlag;
  }
}
