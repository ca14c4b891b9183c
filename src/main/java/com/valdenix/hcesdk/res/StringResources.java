/*
 * String ids from the app's R class for the NFC scan screen's titles, subtitles and
 * unsupported-device text.
 */
package com.valdenix.hcesdk.res;

import my.gov.norlenix.paybills.R;

/** Texts of the NFC scan screen, under the names that NFCScanActivity and ScanStateUpdater use. */
public class StringResources {
    public static final int znfc_start_read_title = R.string.znfc_start_read_title;
    public static final int znfc_start_read_sub_title = R.string.znfc_start_read_sub_title;
    public static final int znfc_reading_title = R.string.znfc_reading_title;
    public static final int znfc_reading_sub_title = R.string.znfc_reading_sub_title;
    public static final int znfc_device_not_support = R.string.znfc_device_not_support;
    /**
     * These four repeat the ids above under shorter names, so both sets resolve to the same
     * strings; the success and fail texts exist only under the short names.
     */
    public static final int startReadTitle = R.string.znfc_start_read_title;
    public static final int startReadSubTitle = R.string.znfc_start_read_sub_title;
    public static final int readingTitle = R.string.znfc_reading_title;
    public static final int readingSubTitle = R.string.znfc_reading_sub_title;
    public static final int successTitle = R.string.znfc_readed_success_title;
    public static final int successSubTitle = R.string.znfc_readed_success_sub_title;
    public static final int failTitle = R.string.znfc_readed_fail_title;
    public static final int failSubTitle = R.string.znfc_readed_fail_sub_title;
}
