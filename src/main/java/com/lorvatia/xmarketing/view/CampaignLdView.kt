/*
 * Callbacks for a lucky-draw screen: either a draw list or a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.LuckyDrawListBean

interface CampaignLdView {
    fun requestLuckyDrawData(reqData: LuckyDrawListBean)
    fun requestFail(failMsg: String)
}
