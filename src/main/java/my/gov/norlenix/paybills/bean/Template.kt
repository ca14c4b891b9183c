/*
 * Same nine String fields as SubItem, but a distinct type, so neither converts to the other
 * implicitly.
 */
package my.gov.norlenix.paybills.bean

data class Template(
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
