package my.gov.norlenix.paybills.bean

/**
 * 邮箱绑定信息
 */
data class WalletEmailBean(
    var flag: String,
    var email: String,
    var emailState: String? = null,
    var statusResultTxt: String? = null,
    var submittedDate: String? = null,
    var failReason: String? = null,
    var timeFrame: String? = null
)
