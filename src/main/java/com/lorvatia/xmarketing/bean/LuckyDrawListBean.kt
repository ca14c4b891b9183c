/*
 * Wraps a non-null list of lucky draw entries, which may be empty.
 */
package com.lorvatia.xmarketing.bean

data class LuckyDrawListBean(
    val luckyDrawList: List<LuckyDrawBean>
)
