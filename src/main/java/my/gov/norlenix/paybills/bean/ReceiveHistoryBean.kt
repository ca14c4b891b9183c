/*
 * Holds a GiftFlow list plus a separately stored count and a Double sum.
 */
package my.gov.norlenix.paybills.bean

data class ReceiveHistoryBean(
    val giftFlowList: List<GiftFlow>,
    val giftFlowListSize: Int,
    val userHeadImgPath: String,
    val giftFlowListSumAmount: Double
)
