/*
 * Pairs a MemberCardRowsBean with a card status string; neither may be null.
 */
package com.lorvatia.xmarketing.bean

data class MemberCardInfoBean (
    val cardInfos : MemberCardRowsBean,
    val cardStatus : String
)
