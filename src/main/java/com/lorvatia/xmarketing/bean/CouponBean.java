/*
 * Groups four deduction sources in one object: rights, coupon, direct reduction and points. It
 * also holds merAmount and two plain strings. Coupon, DirectReduce and RightsBean share one shape:
 * a share limit, an amount and a list of UseListBean. Points use PointsDetail with a list of
 * PointsBean instead. Every amount is a string, and nothing here sums the sources or checks a
 * limit.
 */
package com.lorvatia.xmarketing.bean;

import java.util.List;

public class CouponBean {

    /** 会员权益 */
    public RightsBean rights;
    /** 电子券 */
    public Coupon coupon;
    /** 直减 */
    public DirectReduce directReduction;
    /** 积分 */
    public PointsDetail points;

    /**
     * membersPoints and membershipRights are plain strings kept apart from the points and rights
     * objects above, and nothing links their values.
     */
    public String membersPoints;
    public String membershipRights;

    /**
     * Unlike the other top-level fields, merAmount is private and reached only through its getter
     * and setter.
     */
    private String merAmount;

    public String getMerAmount() {
        return merAmount;
    }

    public void setMerAmount(String merAmount) {
        this.merAmount = merAmount;
    }

    /**
     * Coupon and DirectReduce match field for field, so code that handles one can handle the
     * other. Only the CouponBean field that holds them tells them apart.
     */
    public static class Coupon {
        /** 上限 */
        public String share;
        /** 可用电子券填充的总金额 */
        public String amount;
        public List<UseListBean> useList;
    }

    public static class DirectReduce {
        /** 上限 */
        public String share;
        /** 可用直减填充的总金额 */
        public String amount;
        public List<UseListBean> useList;
    }

    /**
     * All three use lists share this class, so every entry carries both deduction fields. Which
     * field is read depends on the list the entry sits in, and nothing here clears the unused one.
     */
    public static class UseListBean {
        /** 可用电子券/直减代号 */
        public String no;
        /** 可用电子券的抵扣金额 */
        public String discountAmount;
        /** 可用直减的抵扣金额 */
        public String deduction;
    }

    /**
     * Has the same fields as Coupon and DirectReduce, but they are private behind getters and
     * setters. getUseList returns the stored list itself, so edits made through it change this
     * object.
     */
    public static class RightsBean {

        private String amount;
        private String share;
        private List<UseListBean> useList;

        public String getAmount() {
            return amount;
        }

        public String getShare() {
            return share;
        }

        public List<UseListBean> getUseList() {
            return useList;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setUseList(List<UseListBean> useList) {
            this.useList = useList;
        }

    }

    /**
     * getPointsDetail returns the list of PointsBean, not another PointsDetail. amount here is
     * separate from the per-entry deductionAmount values and is not computed from them.
     */
    public static class PointsDetail {
        private String amount;
        private List<PointsBean> pointsDetail;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<PointsBean> getPointsDetail() {
            return pointsDetail;
        }

        public void setPointsDetail(List<PointsBean> pointsDetail) {
            this.pointsDetail = pointsDetail;
        }


    }

    /**
     * All point figures are strings. Parse them to numbers before comparing, since "900" sorts
     * after "1000" as text.
     */
    public static class PointsBean {

        private String deductionAmount;
        /**
         * Threshold and exchange-rule values are stored as separate strings. Nothing here relates
         * pointExchangeRulesPoints to pointExchangeRulesAmount or checks totalPoints against a
         * threshold.
         */
        private String pointExchangeThresholdPoints;
        private String cstType;
        private String cstName;
        private String totalPoints;
        private String pointExchangeThresholdLimit;
        private String pointExchangeRulesPoints;
        private String consumptionPoints;
        private String cstId;
        private String pointId;
        private String pointExchangeRulesAmount;
        /** 填充积分标识 */
        private String flag;

        public String getDeductionAmount() {
            return deductionAmount;
        }

        public String getPointExchangeThresholdPoints() {
            return pointExchangeThresholdPoints;
        }

        public String getCstType() {
            return cstType;
        }

        public String getCstName() {
            return cstName;
        }

        public String getTotalPoints() {
            return totalPoints;
        }

        public String getPointExchangeThresholdLimit() {
            return pointExchangeThresholdLimit;
        }

        public String getPointExchangeRulesPoints() {
            return pointExchangeRulesPoints;
        }

        public String getConsumptionPoints() {
            return consumptionPoints;
        }

        public String getCstId() {
            return cstId;
        }

        public String getPointId() {
            return pointId;
        }

        public String getPointExchangeRulesAmount() {
            return pointExchangeRulesAmount;
        }

        public String getFlag() {
            return flag;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public void setPointExchangeThresholdPoints(String pointExchangeThresholdPoints) {
            this.pointExchangeThresholdPoints = pointExchangeThresholdPoints;
        }

        public void setCstType(String cstType) {
            this.cstType = cstType;
        }

        public void setCstName(String cstName) {
            this.cstName = cstName;
        }

        public void setTotalPoints(String totalPoints) {
            this.totalPoints = totalPoints;
        }

        public void setPointExchangeThresholdLimit(String pointExchangeThresholdLimit) {
            this.pointExchangeThresholdLimit = pointExchangeThresholdLimit;
        }

        public void setPointExchangeRulesPoints(String pointExchangeRulesPoints) {
            this.pointExchangeRulesPoints = pointExchangeRulesPoints;
        }

        public void setConsumptionPoints(String consumptionPoints) {
            this.consumptionPoints = consumptionPoints;
        }

        public void setCstId(String cstId) {
            this.cstId = cstId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public void setPointExchangeRulesAmount(String pointExchangeRulesAmount) {
            this.pointExchangeRulesAmount = pointExchangeRulesAmount;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

    }

}
