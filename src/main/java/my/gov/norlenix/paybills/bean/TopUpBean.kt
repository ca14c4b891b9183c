/*
 * Groups three string values for a top-up; as a data class it compares by value and supports copy.
 */
package my.gov.norlenix.paybills.bean

data class TopUpBean(
    val lessAmt: String,
    val topUpAmt: String,
    val topUpDate: String
)
