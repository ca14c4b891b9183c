package my.gov.norlenix.paybills.bean

/**
 * 邮箱绑定信息
 */
data class WalletEmailBean(
    var flag: String,
    var email: String
)
