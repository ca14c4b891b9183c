/*
 * Holds one lucky draw's settings as immutable values.
 */
package com.lorvatia.xmarketing.bean

data class LuckyDrawBean (
    val chanceOfLuckyDraw : String,
    val configRule : Boolean,
    val consumePointsLimit : String,
    val effectivePeriodEnd : String,
    val effectivePeriodStart : String,
    val firstReceiveFlag : String,
    val luckyDrawBgFont : String,
    val luckyDrawBgImg : String,
    val luckyDrawDescription : String,
    val luckyDrawListPage : String,
    val luckyDrawName : String,
    val luckyDrawNo : String,
    val luckyDrawType : String,
    val hasLuckyDrawCamChance:Boolean,
    val numberOfLuckyDraw : String
)
