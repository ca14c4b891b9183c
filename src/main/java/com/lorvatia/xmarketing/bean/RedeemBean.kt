/*
 * Carries a coupon group number and detail number, either of which may be null.
 */
package com.lorvatia.xmarketing.bean

data class RedeemBean(
    val couponGroupNo:String?,
    val couponDetailNo:String?
)
