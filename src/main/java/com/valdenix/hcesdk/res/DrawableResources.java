/*
 * Drawable ids from the app's R class for the NFC scan screen's ready, reading, success and fail
 * pictures.
 */
package com.valdenix.hcesdk.res;

import my.gov.norlenix.paybills.R;

/** Pictures of the NFC scan screen's states. */
public class DrawableResources {
    public static final int readyImage = R.drawable.znfc_ready;
    public static final int readingImage = R.drawable.znfc_reading;
    public static final int successImage = R.drawable.znfc_success;
    public static final int failImage = R.drawable.znfc_fail;
}
