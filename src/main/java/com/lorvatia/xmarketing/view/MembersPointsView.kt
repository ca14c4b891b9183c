/*
 * Callbacks for member points. ConfirmFail is separate from requestFail so that a failed
 * confirmation can be handled apart from a failed load.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.CouponBean
import com.lorvatia.xmarketing.bean.MembersPointsBean

interface MembersPointsView {
    fun requestMembersPointsData(mReqData: MembersPointsBean)
    fun ConfirmFail(failMsg: String)
    fun requestConfirmToPanel(mReqData: CouponBean)
    fun requestFail(failMsg: String)
}
