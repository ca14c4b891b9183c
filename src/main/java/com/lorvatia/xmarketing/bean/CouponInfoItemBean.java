package com.lorvatia.xmarketing.bean;

import java.io.Serializable;

/**
 * The value of a coupon. couponType "0"/"3" fixed amount, "2" amount off above perFullAmount,
 * "5" discount (out of 10), gift coupons show rebate. All values are text.
 */
public class CouponInfoItemBean implements Serializable {
    private String couponType;
    private String couponValue;
    private String discount;
    private String rebate;
    private String perFullAmount;

    public String getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getDiscount() {
        return discount;
    }

    public String getRebate() {
        return rebate;
    }

    public String getPerFullAmount() {
        return perFullAmount;
    }
}
