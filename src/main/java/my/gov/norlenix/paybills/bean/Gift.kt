/*
 * Carries one record of sixteen read-only values: monetary amounts as Double, the two receive
 * counts as Int, everything else as String.
 */
package my.gov.norlenix.paybills.bean

/**
 * Every property is val, so changed values need copy().
 */
data class Gift(val amount: Double,
                val category: String,
                val createdate: String,
                val cstNo: String,
                val maxReceiveNo: Int,
                val no: String,
                val orderNo: String,
                val realAmount: Double,
                val realReceiveNo: Int,
                val refundAmount: Double,
                val refundStatus: String,
                val remark: String,
                val shareNo: String,
                val status: String,
                val templateNo: String,
                val type: String
                )
