package om.rrtx.mobile.rrtxcommon.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class StringUtils {
    /**
     * With no country code the middle is masked after three characters. With a code the value is
     * shown as "+code " and then masked: id "968" and "96812345678" give "+968 123****5678".
     * Values of six or fewer characters are returned unmasked.
     */
    public static String stringMask(String id,String value) {
        if ( TextUtils.isEmpty(id) ) {
            if ( TextUtils.isEmpty(value) ) {
                return "";
            }
            if ( value.length() <= 6 ) {
                return value;
            }
            return new StringBuilder(value).replace(3, value.length() -4 , "****").toString();
        }
        if ( TextUtils.isEmpty(value) ) {
            return "";
        }
        if ( value.length() <= 6 ) {
            return value;
        }
        // A missing '+' is added before the code is searched for, so indexOf finds the code right
        // after it.
        if ( !value.contains("+") ) {
            value = "+".concat(value);
        }
        StringBuilder stringBuilder = new StringBuilder(value);
        int index = value.indexOf(id);
        if (index == -1) {
            return stringBuilder.replace(3,stringBuilder.length() - 4 ,"****").toString();
        }
        // Needs at least seven characters after the code. Shorter values are returned unmasked.
        if ( value.length() < index + id.length() +7 ) {
            return value;
        }
        stringBuilder.replace(0,index + id.length(),"+".concat(id).concat(" "));
        // Keeps three digits after the "+code " prefix before the mask starts.
        index = index + 4 + id.length();
        stringBuilder.replace(index,stringBuilder.length() - 4, "****");
        return stringBuilder.toString();
    }

    public static String stringBankModileMask(String value) {
        if ( TextUtils.isEmpty(value) ) {
            return "";
        }
        if ( value.length() < 8 ) {
            return value;
        }
        StringBuilder stringBuilder = new StringBuilder(value);
        // Keeps the first and last four characters: "1234567890" gives "1234 **** **** 7890".
        stringBuilder.replace(4,value.length() -4 , " **** **** ");
        return stringBuilder.toString();
    }

    public static String stringBankNoMask(String value) {
        if ( TextUtils.isEmpty(value) ) {
            return "";
        }
        if ( value.length() < 4 ) {
            return value;
        }
        StringBuilder stringBuilder =new StringBuilder(value);
        // Only the last four characters stay visible.
        stringBuilder.replace(0,value.length() -4 , "**** **** **** ");
        return stringBuilder.toString();
    }

    public static String barCodeMask(String value) {
        if(TextUtils.isEmpty(value)) {
            return "";
        }
        if(value.length() >= 3) {
            StringBuilder stringBuilder = new StringBuilder(value);
            // Everything after the first three characters is replaced, so the tail never shows.
            value = stringBuilder.replace(3,value.length() , " **** **** **** ").toString();
        }
        return value;
    }
    public static String formatAmount(String value) {
        if ( TextUtils.isEmpty(value) ) {
            return "";
        }
        try {
            BigDecimal b1 = new BigDecimal( value );
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            // Rounds half up to two decimals with default-locale separators: "1234.565" gives
            // "1,234.57". Unparseable input returns "".
            return new DecimalFormat("#,##0.00",symbols).format(b1.setScale(2,BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            e.toString();
            return "";
        }
    }
}
