/*
 * Callbacks for a card-wallet list, delivering the first page or a later page, a coupon for a
 * panel, or a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.CardWalletBean
import com.lorvatia.xmarketing.bean.CouponBean

interface CouponCenterView{
    fun requestCardWalletData(mReqData: CardWalletBean)
    fun requestCardWalletDataLoadMore(mReqData: CardWalletBean)
    fun requestConfirmToPanel(mReqData: CouponBean)
    fun requestFail(failMsg: String)
}
