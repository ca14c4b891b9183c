/*
 * Callbacks for a campaign list. The first page and later pages arrive separately, and one
 * callback passes a coupon bean toward a panel.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.CampaignListBean
import com.lorvatia.xmarketing.bean.CouponBean

interface CampaignView {
    fun requestCampaignDataSucc(reqData : CampaignListBean)
    fun requestCampaignDataMoreSucc(reqData : CampaignListBean)
    fun requestCampaignDataFail(failMsg: String)
    fun requestConfirmToPanel(reqData : CouponBean)
}
