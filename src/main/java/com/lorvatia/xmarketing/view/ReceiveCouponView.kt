/*
 * Callbacks for receiving a coupon: the result bean or a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.ReceiveCouponBean

interface ReceiveCouponView {
    fun requestReceiveCouponData(mReqData: ReceiveCouponBean)
    fun requestFail(failMsg: String)
}
