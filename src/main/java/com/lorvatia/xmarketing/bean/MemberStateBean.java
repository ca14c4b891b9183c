/*
 * Pairs a member card number with a status code, both plain Strings with no validation, so a
 * status outside the codes 1 to 3 passes through unchanged.
 */
package com.lorvatia.xmarketing.bean;

public class MemberStateBean {
    private String memberCardNo; //朋友卡号
    private String memberStatus;//1正常2挂失3异常

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }
}
