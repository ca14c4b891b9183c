/*
 * Runnable wrapper around a single javascript: URL load, so the country update can be posted to
 * the WebView's thread.
 */
package com.valdenix.hcesdk.base;

import my.gov.norlenix.paybills.base.BaseWVActivity;

/** Hands the chosen country to the page: updateCountry(country). */
public class CountryResultTask implements Runnable {
    public final BaseWVActivity activity;
    public final String country;

    public CountryResultTask(BaseWVActivity activity, String country) {
        this.activity = activity;
        this.country = country;
    }

    @Override
    public void run() {
        // The country text is inserted as it is, between single quotes.
        activity.loadUrl("javascript:updateCountry('" + country + "')");
    }
}
