/*
 * Layout id from the app's R class for the NFC scan screen.
 */
package com.valdenix.hcesdk.res;

import my.gov.norlenix.paybills.R;

/** Layouts of the NFC scan screen. */
public class LayoutResources {
    public static final int zn_ml_loading_layout = R.layout.zn_ml_loading_layout;
}
