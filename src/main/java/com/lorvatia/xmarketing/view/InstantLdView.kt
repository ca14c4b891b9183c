/*
 * Callbacks for an instant lucky-draw screen: a draw list or a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.LuckyDrawListBean

interface InstantLdView {
    fun requestLuckyDrawData(reqData: LuckyDrawListBean)
    fun requestFail(failMsg: String)
}
