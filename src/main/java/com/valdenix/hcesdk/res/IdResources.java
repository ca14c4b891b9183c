/*
 * View ids from the app's R class for the NFC scan screen's title, subtitle, cancel control,
 * progress bar and image, so the SDK code can find those views.
 */
package com.valdenix.hcesdk.res;

import my.gov.norlenix.paybills.R;

/** Views of the NFC scan screen's layout. */
public class IdResources {
    public static final int znfc_loading_title = R.id.znfc_loading_title;
    public static final int znfc_loading_sub_title = R.id.znfc_loading_sub_title;
    public static final int znfc_loading_cancel = R.id.znfc_loading_cancel;
    public static final int znfc_loading_progressBar = R.id.znfc_loading_progressBar;
    public static final int znfc_loading_imageView = R.id.znfc_loading_imageView;
}
