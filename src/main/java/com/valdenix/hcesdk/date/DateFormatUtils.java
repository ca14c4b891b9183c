/*
 * Formats and parses dates with English month names and computes day and month limits in the
 * default time zone. Every call builds a fresh SimpleDateFormat or Calendar, so nothing is shared
 * between threads. formatDate, parseDate and formatNow only delegate to format and parse. The
 * month helpers take months numbered 1 to 12 and turn them into Calendar's 0-based months.
 */
package com.valdenix.hcesdk.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date text and month/day ranges for the history and gift screens (English month names). */
public class DateFormatUtils {

    public static String format(Date date, String pattern) {
        // A null date or an invalid pattern throws here; only parse catches errors.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    /** The date the text gives in pattern, or null if it does not match. */
    public static Date parse(String text, String pattern) {
        try {
            // Parsing is lenient and stops at the first character it cannot use, so trailing text
            // after a matching prefix still gives a date; an invalid pattern throws
            // IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException | NullPointerException e) {
            // A null text or null pattern surfaces as a NullPointerException and also returns
            // null.
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Keeps the day and zeroes the time in the default zone; e.g. 14:30 becomes 00:00:00.000
        // on the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The last millisecond of the day, so a range check using <= covers the whole day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /** Start of the first day of month (1-12) in year. */
    public static Date getFirstDayOfMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time that getInstance filled in, so the result is exactly midnight.
        calendar.clear();
        // month - 1 because Calendar months start at 0; e.g. month 2 maps to FEBRUARY.
        calendar.set(year, month - 1, 1);
        return calendar.getTime();
    }

    /** End of the last day of month (1-12) in year. */
    public static Date getLastDayOfMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum follows month length and leap years, e.g. 29 for February in a leap
        // year and 28 otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getEndOfDay(calendar.getTime());
    }

    public static Date minusMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day when the target month is shorter: day 31 minus one month
        // into a 30-day month gives day 30.
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTime();
    }

    /** True when both are on the same calendar day; false if either is null. */
    public static boolean isSameDate(Date first, Date second) {
        // Comparing yyyyMMdd text ignores the time of day; both dates are read in the default
        // zone.
        return first != null && second != null
                && format(first, "yyyyMMdd").equals(format(second, "yyyyMMdd"));
    }
}
