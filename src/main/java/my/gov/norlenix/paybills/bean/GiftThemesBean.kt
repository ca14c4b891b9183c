/*
 * Data class with capitalised property names, holding a list of FAPQueryResult entries.
 */
package my.gov.norlenix.paybills.bean

data class GiftThemesBean(
    val FAPLangLocale: String,
    val FAPPage: FAPPage,
    val FAPQueryResult: List<FAPQueryResult>,
    val ResStatus: Int
)
