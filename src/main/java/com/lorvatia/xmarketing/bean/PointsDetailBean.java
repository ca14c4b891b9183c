/*
 * Mutable holder for one points account: its owner, its card, its point balance and the terms for
 * turning points into a deduction amount. Every field is private and reached only through its own
 * getter and setter, which store and return values unchanged with no checks, so any parsing or
 * range rule belongs to the caller. Most values are kept as text, including amounts and
 * thresholds; only totalPoints and pointExchangeRulesPoints are int. toString prints fourteen of
 * the seventeen fields and leaves out merSub, maxPoint and maxAmount.
 */
package com.lorvatia.xmarketing.bean;

public class PointsDetailBean {

    private String pointId; //积分帐户编号
    /**
     * As an int this defaults to 0 until set, so an unset balance reads the same as an empty one.
     */
    private int totalPoints; //总积分
    /**
     * Kept as text, so a value such as "12.50" reaches callers unparsed and unrounded.
     */
    private String deductionAmount; //抵扣金额
    private String consumptionPoints; //是否消耗积分
    private String cstId; //客户编号
    private String cstType; //客户类别
    private String cstName; //客户名称
    private String cardName; //卡名
    private String flag; //标志
    private String pointExchangeRulesAmount; //积分兑换规则金额
    /**
     * Unlike the amount it pairs with, this is an int and defaults to 0 when never set.
     */
    private int pointExchangeRulesPoints; //积分兑换规则积分
    private String pointExchangeThresholdLimit; //积分兑换门槛上线
    private String pointExchangeThresholdPoints; //积分兑换门槛积分
    private String selected; //是否已被选中
    /**
     * These three text fields have accessors but are not printed by toString, so logging an
     * instance does not show them.
     */
    private String merSub;
    private String maxPoint;
    private String maxAmount;

    public String getCardName() {
        return cardName;
    }

    public String getConsumptionPoints() {
        return consumptionPoints;
    }

    public String getCstId() {
        return cstId;
    }

    public String getCstName() {
        return cstName;
    }

    public String getCstType() {
        return cstType;
    }

    public String getDeductionAmount() {
        return deductionAmount;
    }

    public String getFlag() {
        return flag;
    }


    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMaxPoint() {
        return maxPoint;
    }

    public String getMerSub() {
        return merSub;
    }

    public String getPointExchangeRulesAmount() {
        return pointExchangeRulesAmount;
    }

    public int getPointExchangeRulesPoints() {
        return pointExchangeRulesPoints;
    }

    public String getPointExchangeThresholdLimit() {
        return pointExchangeThresholdLimit;
    }

    public String getPointExchangeThresholdPoints() {
        return pointExchangeThresholdPoints;
    }

    public String getPointId() {
        return pointId;
    }

    public String getSelected() {
        return selected;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setConsumptionPoints(String consumptionPoints) {
        this.consumptionPoints = consumptionPoints;
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }

    public void setCstName(String cstName) {
        this.cstName = cstName;
    }

    public void setCstType(String cstType) {
        this.cstType = cstType;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMaxPoint(String maxPoint) {
        this.maxPoint = maxPoint;
    }

    public void setMerSub(String merSub) {
        this.merSub = merSub;
    }

    public void setPointExchangeRulesAmount(String pointExchangeRulesAmount) {
        this.pointExchangeRulesAmount = pointExchangeRulesAmount;
    }

    public void setPointExchangeRulesPoints(int pointExchangeRulesPoints) {
        this.pointExchangeRulesPoints = pointExchangeRulesPoints;
    }

    public void setPointExchangeThresholdLimit(String pointExchangeThresholdLimit) {
        this.pointExchangeThresholdLimit = pointExchangeThresholdLimit;
    }

    public void setPointExchangeThresholdPoints(String pointExchangeThresholdPoints) {
        this.pointExchangeThresholdPoints = pointExchangeThresholdPoints;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * Stores the value as given; zero and negative counts are accepted.
     */
    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * Builds a single line of name='value' pairs in field order. Int values are quoted the same
     * way as strings, so a totalPoints of 120 prints as totalPoints='120', and a null string
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "PointsDetailBean{" +
                "pointId='" + pointId + '\'' +
                ", totalPoints='" + totalPoints + '\'' +
                ", deductionAmount='" + deductionAmount + '\'' +
                ", consumptionPoints='" + consumptionPoints + '\'' +
                ", cstId='" + cstId + '\'' +
                ", cstType='" + cstType + '\'' +
                ", cstName='" + cstName + '\'' +
                ", cardName='" + cardName + '\'' +
                ", flag='" + flag + '\'' +
                ", pointExchangeRulesAmount='" + pointExchangeRulesAmount + '\'' +
                ", pointExchangeRulesPoints='" + pointExchangeRulesPoints + '\'' +
                ", pointExchangeThresholdLimit='" + pointExchangeThresholdLimit + '\'' +
                ", pointExchangeThresholdPoints='" + pointExchangeThresholdPoints + '\'' +
                ", selected='" + selected + '\'' +
                '}';
    }
}
