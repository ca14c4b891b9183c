/*
 * Holds one private text field, couponDetailNo, with no accessors declared.
 */
package com.lorvatia.xmarketing.bean;

public class GetMemberBean {

    private String couponDetailNo;

}
