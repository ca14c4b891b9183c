package my.gov.norlenix.paybills.bean

/**
 * 钱包
 */
data class WalletInfoBean(
    val maximumAmount: String,
    val balance: String,
    val cashAccount: String,
    val frozenAmount: String,
    val totalAmount: String,
    val residueTopUpAmount: String,
    val creditAccount: String
)
