/*
 * Wraps a list of win records in one prizeRecord field.
 */
package com.lorvatia.xmarketing.bean

data class WinRecordListBean(
    val prizeRecord: List<WinRecordBean>
)
