/*
 * Splits a Unix millisecond time into GPS seconds, the 1024-week rollover count, the week within
 * that cycle and the second within the week.
 */
package com.valdenix.hcesdk.gpstime2;

import java.util.Locale;

public class GpsWeekTime {
    public long gpsSeconds;
    public int weekNumber;
    public int weekRound;
    public int weekSecond;

    public GpsWeekTime(long timeInMillis) {
        // Unix seconds shifted to the GPS epoch (1980-01-06), plus the GPS-UTC leap second offset
        this.gpsSeconds = ((timeInMillis / 1000) - 315964800) + 18;
        this.weekSecond = (int) (this.gpsSeconds % 604800);
        // With 604800 seconds a week, 1300000000 GPS seconds gives 2149 weeks, so round 2, week
        // 101 and second 284800.
        int weeks = (int) (this.gpsSeconds / 604800);
        this.weekNumber = weeks;
        this.weekRound = weeks / 1024;
        this.weekNumber %= 1024;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "weekRound: %d weekNumber = %d weekSecond: %d", this.weekRound, this.weekNumber, this.weekSecond);
    }
}
