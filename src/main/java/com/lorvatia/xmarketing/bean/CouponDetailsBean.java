package com.lorvatia.xmarketing.bean;

/**
 * 卡包电子券详情
 */

public class CouponDetailsBean {
}
