/*
 * Holds one win record as immutable, non-null text fields; times, status and gift type stay
 * strings, so nothing here parses or checks them.
 */
package com.lorvatia.xmarketing.bean

/**
 * Equal field values make two records equal; copy() changes single fields.
 */
data class WinRecordBean(
    val cardLogo: String,
    val createdTime: String,
    val cstName: String,
    val luckyDrawActivityName: String,
    val luckyDrawShowName: String,
    val luckyDrawGiftNo: String,
    val luckyDrawGiftPrize: String,
    val luckyDrawGiftPrizeTitle: String,
    val luckyDrawGiftRedemptionTip: String,
    val luckyDrawGiftType: String,
    val luckyDrawMobile: String,
    val luckyDrawName: String,
    val luckyDrawNo: String,
    val luckyDrawRecordNo: String,
    val receiveStatus: String,
    val redemptionAddress: String,
    val redemptionCode: String,
    val redemptionMethod: String,
    val redemptionTimeEnd: String,
    val redemptionTimeStart: String,
    val luckyDrawResultType: String
)
