/*
 * Immutable record of one history entry; every field is a String except the Int ResStatus.
 */
package my.gov.norlenix.paybills.bean

data class HistoryGiftBean(
    val FAPLangLocale: String,
    val ResStatus: Int,
    val createTime: String,
    val description: String,
    val orderSerialNo: String,
    val orderStatus: String,
    val sendUser: String,
    val trxAmount: String
)
