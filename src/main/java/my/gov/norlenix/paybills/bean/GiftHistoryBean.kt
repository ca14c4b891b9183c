/*
 * Immutable record of four text fields; as a data class, equality and copy cover all four.
 */
package my.gov.norlenix.paybills.bean

data class GiftHistoryBean(
    val header: String,
    val name: String,
    val dateTime: String,
    val amount: String
)
