/*
 * Callbacks for membership levels: a level bean on success, otherwise a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.MembershipLevelBean

interface MembershipLevelView {
    fun requestMembershipLevelData(reqData: MembershipLevelBean)
    fun requestFail(failMsg: String)
}
