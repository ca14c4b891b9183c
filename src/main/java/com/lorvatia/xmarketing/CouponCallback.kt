/*
 * Callback contract that hands one CouponBean to its implementer.
 */
package com.lorvatia.xmarketing

import com.lorvatia.xmarketing.bean.CouponBean

//用来coupon实体数据传递
interface CouponCallback {
     fun onCouponCallback(coupon: CouponBean)
}
