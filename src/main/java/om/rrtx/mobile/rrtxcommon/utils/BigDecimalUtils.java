package om.rrtx.mobile.rrtxcommon.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BigDecimalUtils {

    /**
     * 金额标准化处理
     *
     * @param amount       金额
     * @param scale        精度
     * @param roundingMode 舍入模式
     * @return 标准化后的金额
     */
    public static String getStandardAmount(String amount, int scale, int roundingMode) {
        // Throws NumberFormatException on null-free but non-numeric text and NullPointerException
        // on null; e.g. "1.005" at scale 2 with HALF_UP gives "1.01".
        return new BigDecimal(amount).setScale(scale, roundingMode).toString();
    }

    /**
     * Two decimals with thousands separators, e.g. 1234.5 gives "1,234.50".
     */
    public static String formatToSeparate(double amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amount);
    }
}
