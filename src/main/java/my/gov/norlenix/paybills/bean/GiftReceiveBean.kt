/*
 * Read-only data class; its generated equals, hashCode and copy cover all eleven properties,
 * including the nested GiftFlow list and GiftInfoBean.
 */
package my.gov.norlenix.paybills.bean

data class GiftReceiveBean(
    val giftFlowList: List<GiftFlow>,
    val maxReceiveNo: Int,
    val realReceivedNo: Int,
    val sponsor: String,
    val sponsorCstNo: String,
    val giftTemplatePath: String,
    val giftSponsorHeadImgPath: String,
    val userReceivedDate: String,
    val userHasReceived: Boolean,
    val userReceivedAmount: Double,
    val perGiftInf: GiftInfoBean,
)
