/*
 * Carries one query result as plain values, all strings apart from the nested subItem list.
 */
package my.gov.norlenix.paybills.bean

/**
 * Only isDefault is var; reassigning it changes this object's equals and hashCode results.
 */
data class FAPQueryResult(val categoryName: String,
                          val createdate: String,
                          val cstNo: String,
                          val defaultWish: String,
                          var isDefault: String,
                          val no: String,
                          val parentNo: String,
                          val path: String,
                          val status: String,
                          val subItem: List<SubItem>
                          )
