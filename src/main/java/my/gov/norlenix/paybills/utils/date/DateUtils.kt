/*
 * Date helpers built on SimpleDateFormat and Calendar. Each call creates its own formatter and
 * calendar in the default time zone, so calls share no state. They turn the current time or given
 * date text into formatted strings, month names or millisecond values. The plain parse calls throw
 * ParseException on text that does not match yyyy-MM-dd.
 */
package my.gov.norlenix.paybills.utils.date

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    fun getCurDateStr(): String {
        val date = Date()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(date)
    }


    /**
     * 获取前几个月
     *
     * @param num 月的数量 正整数
     * @return 包含月的数组
     */
    fun getDateMonth(num:Int):List<String>{
        val date = Date()
        val dateFormat = SimpleDateFormat("MM")
        var list = ArrayList<String>()
        val calendar = Calendar.getInstance()
        for (i in 0 until num){
            // The calendar is reset to now on each pass before i+1 months are subtracted, so num 3
            // run in May gives 04, 03, 02, and num 0 or less gives an empty list.
            calendar.time = date
            calendar.add(Calendar.MONTH,-(i+1))
            list.add(dateFormat.format(calendar.time))
        }
        return  list
    }


    /**
     * 获取前几个月
     *
     * @param preNum 月的数量 1表示下个月 -1表示上个月 以此类推
     * @return 返回月的时间格式yyyy-MM-dd
     */
    fun getPreMonthStr(preNum:Int):String{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        // Calendar.add clamps the day when the target month is shorter, so a month-end date can
        // land on an earlier day.
        calendar.add(Calendar.MONTH,preNum)
        val date = calendar.time
        return dateFormat.format(date)
    }

    /**
     * 获取前几年的毫秒值
     *
     * @param time 起始日期 yyyy-MM-dd，为空时取当前时间
     * @param preNum 年的数量 1表示下一年 -1表示上一年 以此类推
     * @return 返回对应日期的毫秒值
     */
    fun getPreYearMillTime(time: String,preNum:Int):Long{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        if (!TextUtils.isEmpty(time)) {
            val date = dateFormat.parse(time)
            // A parsed date starts at midnight, while empty text keeps the current time of day.
            calendar.time = date
        }
        calendar.add(Calendar.YEAR,preNum)
        return calendar.timeInMillis
    }


    /**
     * 将两位数字月份转换为英文缩写月份
     */
    fun getTransformationMonth(month:String):String{
        val formatNum = SimpleDateFormat("MM",Locale.CHINESE)
        val formatChinese = SimpleDateFormat("MMM",Locale.ENGLISH)
        // For example, "03" is read as month three and printed as "Mar".
        val format = formatChinese.format(formatNum.parse(month))
        return format
    }


    /**
     * 将服务端时间 yyyyMMddHHmmss 转为 pattern 格式，为空或无法解析时返回空串
     */
    fun getTransformDateTime(time: String?, pattern: String): String {
        if (TextUtils.isEmpty(time)) return ""
        // Parsing with a ParsePosition returns null instead of throwing, and it ignores any text
        // after a matching prefix.
        val date = SimpleDateFormat("yyyyMMddHHmmss").parse(time!!, java.text.ParsePosition(0)) ?: return ""
        return SimpleDateFormat(pattern).format(date)
    }


    /**
     * 字符串时间转时间戳
     */
    fun strDateToMillTime(time:String):Long{
        // The result is midnight of that day in the default time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = dateFormat.parse(time)
        return date.time
    }

}
