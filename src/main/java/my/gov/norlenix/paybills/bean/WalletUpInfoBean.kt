package my.gov.norlenix.paybills.bean

/**
 * 钱包升级规则
 */
data class WalletUpInfoBean(
    val basicAmount: String,
    val premiumAmount: String,
    val platinumAmount: String,
    val basicTransfer: String,
    val basicWithdrawal: String,
    val premiumTransfer: String,
    val premiumWithdrawal: String,
    val platinumTransfer: String,
    val platinumWithdrawal: String,
    val malaysianToPlatinum_18: String,
    val malaysianToPlatinum: String,
    val unMalaysianToPremium: String,
    val unMalaysianToPlatinum: String,
    val transactionNumber: String,
    val walletUpgradeVersionAndroid: String
)
