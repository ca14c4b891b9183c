/*
 * Callbacks for membership card details: the card bean on success, otherwise a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.MembershipCardBean

interface MembershipCardDetailsView {
    fun requestMembershipCardData(mReqData: MembershipCardBean)
    fun requestFail(failMsg: String)
}
