/*
 * Carries one coupon detail number as a public field, with no accessors.
 */
package com.lorvatia.xmarketing.bean;

public class ReceiveCouponResultBean {

    /**
     * couponDetailNo : 优惠券详细编号
     */

    public String couponDetailNo;
}
