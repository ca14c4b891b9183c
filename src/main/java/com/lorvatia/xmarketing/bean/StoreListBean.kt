/*
 * Pairs a total count with a mutable list of StoreBean store records.
 */
package com.lorvatia.xmarketing.bean

data class StoreListBean(
    val total: Int,
    val merCstInfs: MutableList<StoreBean>
)
