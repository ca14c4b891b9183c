/*
 * giftListSize and giftListSumAmount are stored values, not computed from giftList.
 */
package my.gov.norlenix.paybills.bean

data class GiftSendHistoryBean(
    val giftList: List<Gift>,
    val giftListSize: Int,
    val userHeadImgPath: String,
    val giftListSumAmount: Double
)
