/*
 * Callbacks for member cards: a first page, later pages, joined-card data, or a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.MemberCardBean

interface MemberCardView {
    fun requestFail(failMsg: String)
    fun requestMemberCardData(mReqData: MemberCardBean)
    fun requestMemberCardDataLoadMore(mReqData: MemberCardBean)
    fun requestMemberCardJoinData(mReqData: MemberCardBean)
}
