/*
 * Holds one gift's details as an immutable record: sums as Double, receive limits and counts as
 * Int, a nested Template value, one Boolean flag, and the rest as String.
 */
package my.gov.norlenix.paybills.bean

/**
 * All twenty-four properties are non-null vals, so every one must be supplied at construction;
 * equals, hashCode, toString and copy are generated over all of them, and isOpened keeps its name
 * as the JVM getter.
 */
data class GiftInfoBean(val amount: Double,
                        val category: String,
                        val createdate: String,
                        val cstNo: String,
                        val enddate: String,
                        val giftShareLink: String,
                        val maxReceiveNo: Int,
                        val no: String,
                        val orderNo: String,
                        val realAmount: Double,
                        val realReceiveNo: Int,
                        val refundAmount: Double,
                        val refundDate: String,
                        val refundNo: String,
                        val refundStatus: String,
                        val remark: String,
                        val shareNo: String,
                        val status: String,
                        val template: Template,
                        val templateNo: String,
                        val type: String,
                        val isOpened:Boolean,
                        val sponsorCstName:String,
                        val sponsorHeadImgPath:String
)
