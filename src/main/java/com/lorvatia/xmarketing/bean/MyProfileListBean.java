/*
 * Groups all MemberInfoBean entries for one member under the main card number. It is built with a
 * Context for its PublicBean parent. The list is kept by reference and stays null until
 * setMemberInfo runs.
 */
package com.lorvatia.xmarketing.bean;

import android.content.Context;

import com.lorvatia.xmarketing.net.PublicBean;

import java.util.List;

/**
 * Describe: 个人信息
 */

public class MyProfileListBean extends PublicBean {

  private String memberCardNo;//主卡卡号
  private List<MemberInfoBean> memberInfo;//所有信息参数

  public MyProfileListBean(Context context) {
    super(context);
  }

  public String getMemberCardNo() {
    return memberCardNo;
  }

  public List<MemberInfoBean> getMemberInfo() {
    return memberInfo;
  }

  public void setMemberCardNo(String memberCardNo) {
    this.memberCardNo = memberCardNo;
  }

  public void setMemberInfo(List<MemberInfoBean> memberInfo) {
    this.memberInfo = memberInfo;
  }
}
