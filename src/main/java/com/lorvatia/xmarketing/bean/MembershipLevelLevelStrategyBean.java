/*
 * Holds three pairs of growth-value settings, for card coupons, payment and recharge, each pair
 * named with a Per suffix and a Give suffix. All six are Strings that are never parsed here, so
 * any numeric use needs parsing and null handling by the caller.
 */
package com.lorvatia.xmarketing.bean;

public class MembershipLevelLevelStrategyBean {
    /**
     * No defaults are set, so each value stays null until its setter runs. The getters return
     * exactly what was stored.
     */
    private String growthCardCouponGive;
    private String growthCardCouponPer;
    private String growthPayGive;
    private String growthPayPer;
    private String growthRechargeGive;
    private String growthRechargePer;

    public String getGrowthCardCouponGive() {
        return growthCardCouponGive;
    }

    public String getGrowthCardCouponPer() {
        return growthCardCouponPer;
    }

    public String getGrowthPayGive() {
        return growthPayGive;
    }

    public String getGrowthPayPer() {
        return growthPayPer;
    }

    public String getGrowthRechargeGive() {
        return growthRechargeGive;
    }

    public String getGrowthRechargePer() {
        return growthRechargePer;
    }

    public void setGrowthCardCouponGive(String growthCardCouponGive) {
        this.growthCardCouponGive = growthCardCouponGive;
    }

    public void setGrowthCardCouponPer(String growthCardCouponPer) {
        this.growthCardCouponPer = growthCardCouponPer;
    }

    public void setGrowthPayGive(String growthPayGive) {
        this.growthPayGive = growthPayGive;
    }

    public void setGrowthPayPer(String growthPayPer) {
        this.growthPayPer = growthPayPer;
    }

    public void setGrowthRechargeGive(String growthRechargeGive) {
        this.growthRechargeGive = growthRechargeGive;
    }

    public void setGrowthRechargePer(String growthRechargePer) {
        this.growthRechargePer = growthRechargePer;
    }
}
