/*
 * Names the three reporting modes a ReportSetting can carry.
 */
package com.valdenix.hcesdk.report;

public enum ReportMode {
    REPORT_NORMAL,
    REPORT_ALWAYS,
    REPORT_CLOSE
}
