/*
 * Carries one request to spend points: the account number, how many points and the resulting
 * amount, all as text. The only constructor takes all three values, so an instance cannot be made
 * empty; toString prints them for logging.
 */
package com.lorvatia.xmarketing.bean;

import java.io.Serializable;

public class UsePointsBean implements Serializable {

    private String pointNo; //积分账户编号
    private String usePointsNum; //使用多少积分
    private String realAmount; //应用积分金额

    /**
     * Stores the three values as given, with no check that the amount matches the points.
     */
    public UsePointsBean(String pointNo, String usePointsNum, String realAmount) {
        this.pointNo = pointNo;
        this.usePointsNum = usePointsNum;
        this.realAmount = realAmount;
    }

    public String getPointNo() {
        return pointNo;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getUsePointsNum() {
        return usePointsNum;
    }

    public void setPointNo(String pointNo) {
        this.pointNo = pointNo;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setUsePointsNum(String usePointsNum) {
        this.usePointsNum = usePointsNum;
    }

    @Override
    public String toString() {
        return "UsePointsBean{" +
                "pointNo='" + pointNo + '\'' +
                ", usePointsNum='" + usePointsNum + '\'' +
                ", realAmount='" + realAmount + '\'' +
                '}';
    }
}
