/*
 * Converts a Unix timestamp in milliseconds into GPS time: a 1024-week round, a week number within
 * that round and the seconds within the week.
 */
package com.valdenix.hcesdk.gpstime;

import java.util.Locale;

/**
 * gpsWeekSecond 时间
 */
public class GpsWeekTime {
    public long gpsSeconds;
    public int weekSecond;
    public int weekNumber;
    public int weekRound;

    public GpsWeekTime(long certTime) {
        // Unix基点(1970,1,1)距离GPS基点(1980,1,6)的时间差 = 315964800
        // 闰秒 = 18
        gpsSeconds = certTime / 1000 - 315964800 + 18;
        // Example: a certTime of 315964800000 gives gpsSeconds 18, so weekSecond is 18, weekNumber
        // 0 and weekRound 0.
        weekSecond = (int) (gpsSeconds % (7 * 24 * 3600));
        weekNumber = (int) (gpsSeconds / (7 * 24 * 3600));
        weekRound = weekNumber / 1024;
        weekNumber = weekNumber % 1024;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "weekRound: %d weekNumber = %d weekSecond: %d", weekRound, weekNumber, weekSecond);
    }
}
