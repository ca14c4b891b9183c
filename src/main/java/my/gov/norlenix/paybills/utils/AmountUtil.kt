package my.gov.norlenix.paybills.utils

import java.text.DecimalFormat

object AmountUtil {

   /**
    * Rounds to a whole number with comma grouping. Under DecimalFormat's default half-even
    * rounding, 1234.5 gives "1,234".
    */
   fun addComma(data:Double?):String? {
       var df =  DecimalFormat()
        df.applyPattern("#,###")
       return df.format(data)

   }

    /**
     * Always two decimals with grouping, e.g. 1234.5 gives "1,234.50" and 0.0 gives "0.00".
     */
    fun formatToSepara(data:Double?):String?{
        val format = DecimalFormat("#,##0.00")
        return format.format(data)
    }

    /**
     * Text that does not parse as a number gives null.
     */
    fun formatToSepara(data:String?):String?{
        val format = DecimalFormat("#,##0.00")
        // DecimalFormat 只能格式化数字，先将字符串转换为数字
        return data?.toDoubleOrNull()?.let { format.format(it) }

    }
}
