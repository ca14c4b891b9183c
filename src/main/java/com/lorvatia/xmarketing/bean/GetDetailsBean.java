/*
 * Response payload for getCouponDetailsData, holding one public text field named conpon.
 */
package com.lorvatia.xmarketing.bean;

public class GetDetailsBean {

    public String conpon;

}
