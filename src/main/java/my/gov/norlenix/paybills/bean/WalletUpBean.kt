/*
 * Bundles the amount, header and toName strings with a list of WalletUpItemBean entries; all
 * properties are read-only.
 */
package my.gov.norlenix.paybills.bean

data class WalletUpBean (
    val amount: String,
    val header: String,
    val parameter: List<WalletUpItemBean>,
    val toName: String
)
