/*
 * Immutable record of nine String fields; instances compare by content through the generated
 * equals.
 */
package my.gov.norlenix.paybills.bean

data class SubItem(
    val categoryName: String,
    val createdate: String,
    val cstNo: String,
    val defaultWish: String,
    val isDefault: String,
    val no: String,
    val parentNo: String,
    val path: String,
    val status: String
)
