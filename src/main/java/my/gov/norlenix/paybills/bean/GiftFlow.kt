/*
 * Carries seven read-only values; receiveAmount is the only number and isLucky stays a String
 * rather than Boolean.
 */
package my.gov.norlenix.paybills.bean

data class GiftFlow(val cstName: String,
                    val cstNo: String,
                    val headImgPath: String,
                    val receiveAmount: Double,
                    val receiveDate: String,
                    val isLucky: String,
                    val giftNo: String
                    )
