/*
 * Pairs a fixed title with a status string that can be reassigned.
 */
package my.gov.norlenix.paybills.bean

/**
 * Equality and hashing use both fields, so changing status changes them.
 */
data class WalletUpItemBean(
    var status: String,
    val title: String,
)
