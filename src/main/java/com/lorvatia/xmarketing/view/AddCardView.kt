/*
 * Callbacks for a card screen: card details, a join result (success or message), and a general
 * request failure.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.MemberCardRowsBean

interface AddCardView {
    fun queryCardInfo(reqData: MemberCardRowsBean)
    fun joinCardSuc()
    fun joinCardFail(failMsg: String)
    fun requestFail(failMsg: String)
}
