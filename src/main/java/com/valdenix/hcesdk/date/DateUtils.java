/*
 * Converts passport MRZ date text from yyMMdd to yyyy-MM-dd.
 */
package com.valdenix.hcesdk.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /** A passport chip (MRZ) date, yyMMdd, as yyyy-MM-dd; text in another form is returned as it is. */
    public static String formatMrzDate(String mrzDate) {
        try {
            // SimpleDateFormat places a two-digit year within 80 years before and 20 after the
            // current time; lenient parsing rolls out-of-range months and days over instead of
            // failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("yyMMdd", Locale.US).parse(mrzDate));
        } catch (ParseException | NullPointerException e) {
            return mrzDate;
        }
    }
}
