/*
 * Maps each HiAnalytics report category to the integer code that AnalyticsReporter passes to
 * onEvent.
 */
package com.valdenix.hcesdk.analytics;

/**
 * AnalyticsType
 */
public enum AnalyticsType {
    HIANALYTICS_OPERATION(0),
    HIANALYTICS_MAINTENANCE(1),
    HIANALYTICS_DIFF(3);

    private final int type;

    AnalyticsType(int type) {
        this.type = type;
    }

    public int getCode() {
        return type;
    }
}
