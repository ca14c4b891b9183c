/*
 * Wraps a list of ConditionsVoBean entries. Each entry carries one coupon's numbers, timing,
 * display text and a nested CouponInfoItemBean. Every scalar field is a string with a paired
 * getter and setter, and nothing is parsed or checked, so any ordering, comparison or color
 * handling happens in callers.
 */
package com.lorvatia.xmarketing.bean;

import java.util.List;

public class CouponDialogBean {

    /**
     * Null until setConditionsVo is called. The setter stores the caller's list by reference, so
     * later edits to that list are visible here.
     */
    private List<ConditionsVoBean> conditionsVo;

    public List<ConditionsVoBean> getConditionsVo() {
        return conditionsVo;
    }

    public void setConditionsVo(List<ConditionsVoBean> conditionsVo) {
        this.conditionsVo = conditionsVo;
    }

    /**
     * Static nested, so entries can be created without a CouponDialogBean instance, unlike the
     * inner row classes of CampaignListBean.
     */
    public static class ConditionsVoBean {

        /**
         * End and effective times are free text. Checking that the effective time comes before the
         * end time requires parsing both first.
         */
        private String couponDetailEndTime;
        private String usedInstruction;
        private String couponDetailNo;
        /**
         * minUseAmount and minUseAmountLimit are separate strings, and nothing here compares an
         * order amount with either. A minimum of "50" must be parsed before it is checked against
         * a total such as 49.99.
         */
        private String minUseAmount;
        private String couponGroupNo;
        /**
         * couponColor is kept exactly as given. Converting it with Color.parseColor throws
         * IllegalArgumentException for text that method cannot read.
         */
        private String couponColor;
        private String couponLogo;
        private String couponTitle;
        /**
         * Returned by reference, and null unless set.
         */
        private CouponInfoItemBean couponInfoItem;
        private String campaignNo;
        private String minUseAmountLimit;
        private String couponDetailEffectiveTime;
        private String campaignName;

        public String getCouponDetailEndTime() {
            return couponDetailEndTime;
        }

        public void setCouponDetailEndTime(String couponDetailEndTime) {
            this.couponDetailEndTime = couponDetailEndTime;
        }

        public String getUsedInstruction() {
            return usedInstruction;
        }

        public void setUsedInstruction(String usedInstruction) {
            this.usedInstruction = usedInstruction;
        }

        public String getCouponDetailNo() {
            return couponDetailNo;
        }

        public void setCouponDetailNo(String couponDetailNo) {
            this.couponDetailNo = couponDetailNo;
        }

        public String getMinUseAmount() {
            return minUseAmount;
        }

        public void setMinUseAmount(String minUseAmount) {
            this.minUseAmount = minUseAmount;
        }

        public String getCouponGroupNo() {
            return couponGroupNo;
        }

        public void setCouponGroupNo(String couponGroupNo) {
            this.couponGroupNo = couponGroupNo;
        }

        public String getCouponColor() {
            return couponColor;
        }

        public void setCouponColor(String couponColor) {
            this.couponColor = couponColor;
        }

        public String getCouponLogo() {
            return couponLogo;
        }

        public void setCouponLogo(String couponLogo) {
            this.couponLogo = couponLogo;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public CouponInfoItemBean getCouponInfoItem() {
            return couponInfoItem;
        }

        public void setCouponInfoItem(CouponInfoItemBean couponInfoItem) {
            this.couponInfoItem = couponInfoItem;
        }

        public String getCampaignNo() {
            return campaignNo;
        }

        public void setCampaignNo(String campaignNo) {
            this.campaignNo = campaignNo;
        }

        public String getMinUseAmountLimit() {
            return minUseAmountLimit;
        }

        public void setMinUseAmountLimit(String minUseAmountLimit) {
            this.minUseAmountLimit = minUseAmountLimit;
        }

        public String getCouponDetailEffectiveTime() {
            return couponDetailEffectiveTime;
        }

        public void setCouponDetailEffectiveTime(String couponDetailEffectiveTime) {
            this.couponDetailEffectiveTime = couponDetailEffectiveTime;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public void setCampaignName(String campaignName) {
            this.campaignName = campaignName;
        }

    }
}
