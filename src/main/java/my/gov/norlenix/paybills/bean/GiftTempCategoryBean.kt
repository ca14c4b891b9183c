/*
 * Only selected is mutable, and changing it changes equals and hashCode results.
 */
package my.gov.norlenix.paybills.bean

data class GiftTempCategoryBean(
    val code: String,
    val name: String,
    var selected:String,
)
