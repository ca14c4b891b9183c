/*
 * Static text helpers for display: masking phone, bank card and barcode numbers with asterisks,
 * formatting amounts to two decimals with grouping, null-aware emptiness and equality checks, and
 * thin wrappers around concatenation and replacement. The methods are independent and keep no
 * state. The maskers splice a fixed asterisk pattern into the text with StringBuilder.replace and
 * return inputs below a per-method length unchanged.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class StringUtils {
    /**
     * Masks the middle of a number, keeping three leading and four trailing characters. When id is
     * given, the result is rewritten as "+", id, a space, then the masked rest.
     */
    public static String stringMask(String id,String value) {
        // Without id, "1234567890" gives "123****7890"; six characters or fewer are returned as
        // they are.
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
        // A "+" is prefixed only if none appears anywhere in value.
        if ( !value.contains("+") ) {
            value = "+".concat(value);
        }
        StringBuilder stringBuilder = new StringBuilder(value);
        int index = value.indexOf(id);
        // When id is not found, the masking is the same as in the no-id branch, applied to the
        // "+"-prefixed text.
        if (index == -1) {
            return stringBuilder.replace(3,stringBuilder.length() - 4 ,"****").toString();
        }
        // At least seven characters must follow id; otherwise the text is returned unmasked,
        // possibly with the added "+".
        if ( value.length() < index + id.length() +7 ) {
            return value;
        }
        // Trace with id "60" and value "60123456789": the text is "+60123456789" and index is 1,
        // so positions 0 to 2 become "+60 ", giving "+60 123456789".
        stringBuilder.replace(0,index + id.length(),"+".concat(id).concat(" "));
        // The prefix "+", id and a space spans id.length() + 2 characters, and three digits stay
        // visible, so masking starts at id.length() + 5. The example gives 7 and ends at "+60
        // 123****6789".
        index = 5 + id.length();
        stringBuilder.replace(index,stringBuilder.length() - 4, "****");
        return stringBuilder.toString();
    }

    /**
     * Keeps the first and last four characters with " **** **** " between them, so
     * "1234567890123456" gives "1234 **** **** 3456". With exactly eight characters nothing is
     * removed and the pattern is inserted.
     */
    public static String stringBankModileMask(String value) {
        if ( TextUtils.isEmpty(value) ) {
            return "";
        }
        if ( value.length() < 8 ) {
            return value;
        }
        StringBuilder stringBuilder = new StringBuilder(value);
        stringBuilder.replace(4,value.length() -4 , " **** **** ");
        return stringBuilder.toString();
    }

    /**
     * Shows only the last four characters after "**** **** **** ". A four-character value keeps
     * all four, with the prefix inserted before them.
     */
    public static String stringBankNoMask(String value) {
        if ( TextUtils.isEmpty(value) ) {
            return "";
        }
        if ( value.length() < 4 ) {
            return value;
        }
        StringBuilder stringBuilder =new StringBuilder(value);
        stringBuilder.replace(0,value.length() -4 , "**** **** **** ");
        return stringBuilder.toString();
    }

    /**
     * Keeps the first three characters and replaces the rest with " **** **** **** ", so "ABC123"
     * gives "ABC **** **** **** ". Shorter values are returned as they are.
     */
    public static String barCodeMask(String value) {
        if(TextUtils.isEmpty(value)) {
            return "";
        }
        if(value.length() >= 3) {
            StringBuilder stringBuilder = new StringBuilder(value);
            value = stringBuilder.replace(3,value.length() , " **** **** **** ").toString();
        }
        return value;
    }
    /**
     * Rounds half up to two decimals and adds grouping: "1234.5" gives "1,234.50" and "0.005"
     * gives "0.01". The no-argument DecimalFormatSymbols takes its separators from the default
     * locale.
     */
    public static String formatAmount(String value) {
        if ( TextUtils.isEmpty(value) ) {
            return "";
        }
        try {
            BigDecimal b1 = new BigDecimal( value );
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            return new DecimalFormat("#,##0.00",symbols).format(b1.setScale(2,BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            e.toString();
            // Any unparsable value, such as "12a", yields an empty string.
            return "";
        }
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    public static String concat(String first, String second) {
        // As with Java's + on strings, a null argument becomes the text "null".
        return first + second;
    }

    /** Appends every part to builder and returns the whole text. */
    public static String concat(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** prefix followed by unit count times: ("", 3, "*") gives "***". */
    public static String concat(String prefix, int count, String unit) {
        StringBuilder builder = new StringBuilder(prefix);
        for (int i = 0; i < count; i++) {
            builder.append(unit);
        }
        return builder.toString();
    }

    public static String repeat(String prefix, int count, String unit) {
        // Gives the same result as the three-argument concat; a count of zero or less returns
        // prefix alone.
        return concat(prefix, count, unit);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        // A null first throws NullPointerException in the StringBuilder constructor, while a null
        // second is appended as "null".
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return concatBuilder(first, second);
    }

    public static String combine(String first, String second) {
        return first + second;
    }

    public static String withPrefix(String prefix, String value) {
        return prefix + value;
    }

    public static String formatWithPrefix(String prefix, String value) {
        return prefix + value;
    }

    /** The country code followed by the local number: ("+60", "123456789") gives "+60123456789". */
    public static String formatPhone(String countryCode, String number) {
        return countryCode + number;
    }

    /** Replaces every occurrence of oldValue; mask is the unused default-argument mask. */
    public static String replace(String value, String oldValue, String newValue, boolean ignoreCase, int mask) {
        if (!ignoreCase) {
            // String.replace treats oldValue literally and replaces every occurrence.
            return value.replace(oldValue, newValue);
        }
        // Quoting makes oldValue a literal pattern and newValue a literal replacement, so
        // characters such as "." or "$" are not interpreted.
        return java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(oldValue), java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(value).replaceAll(java.util.regex.Matcher.quoteReplacement(newValue));
    }

    /** Whether other occurs in value; mask is the unused default-argument mask. */
    public static boolean contains(CharSequence value, CharSequence other, boolean ignoreCase, int mask) {
        if (ignoreCase) {
            // Lower-casing uses the default locale.
            return value.toString().toLowerCase().contains(other.toString().toLowerCase());
        }
        return value.toString().contains(other);
    }

    /** Null-safe equality; mask is the unused default-argument mask. */
    public static boolean matchesText(String value, String other, boolean ignoreCase, int mask) {
        if (value == null || other == null) {
            // Two nulls are equal; a single null is never equal to a value.
            return value == other;
        }
        return ignoreCase ? value.equalsIgnoreCase(other) : value.equals(other);
    }
}
