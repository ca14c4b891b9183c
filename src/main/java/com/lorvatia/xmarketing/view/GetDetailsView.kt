/*
 * Callbacks for a details screen: a details bean on success, otherwise a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.GetDetailsBean

interface GetDetailsView {
    fun requestGetDetailsData(mReqData: GetDetailsBean)
    fun requestFail(failMsg: String)
}
