/*
 * Returns the given currency, or the common_label_usd string resource when it is empty.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import om.rrtx.mobile.rrtxcommon.R;

public class CurrencyUtils {
    /**
     * 货币为空时使用默认货币
     *
     * @param context  context
     * @param currency 货币
     * @return 货币
     */
    public static String setCurrency(Context context, String currency) {
        // TextUtils.isEmpty treats both null and "" as empty; text made only of whitespace passes
        // through.
        if (TextUtils.isEmpty(currency)) {
            return context.getString(R.string.common_label_usd);
        } else {
            return currency;
        }
    }
}
