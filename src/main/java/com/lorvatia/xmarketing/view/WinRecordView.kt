/*
 * Callbacks for win records: a record list on success, otherwise a failure message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.WinRecordListBean

interface WinRecordView {
    fun requestWinRecordData(reqData: WinRecordListBean)
    fun requestFail(failMsg: String)
}
