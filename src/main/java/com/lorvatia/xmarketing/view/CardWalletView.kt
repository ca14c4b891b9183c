/*
 * Callbacks for a coupon-centre screen. Banner data, the first page of list data and later pages
 * arrive separately, along with category and nearby data and a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.CardWalletBean
import com.lorvatia.xmarketing.bean.CategoryAndNearbyBean

interface CardWalletView{
    fun requestCouponCenterBannerData(mReqData: CardWalletBean)
    fun requestCouponCenterData(mReqData: CardWalletBean)
    fun requestCouponCenterDataLoadMore(mReqData: CardWalletBean)
    fun requestCategoryAndNearbyData(mReqData: CategoryAndNearbyBean)
    fun requestFail(failMsg: String)
}
