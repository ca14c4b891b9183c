/*
 * Runnable that calls the page's updateCountry function in a BaseWVActivity's WebView, passing the
 * country escaped as a single-quoted JavaScript literal with the same rules as BrowserTask.
 */
package com.valdenix.hcesdk.base;

import java.util.Objects;

import my.gov.norlenix.paybills.base.BaseWVActivity;

public final class CountryUpdateTask implements Runnable {
    public final BaseWVActivity activity;
    public final String country;

    public CountryUpdateTask(BaseWVActivity baseWVActivity, String str) {
        this.activity = baseWVActivity;
        this.country = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseWVActivity activity = this.activity;
        // String.valueOf turns a null country into the text null, so the page receives 'null'
        // instead of the task throwing.
        String country = this.country;
        int i = BaseWVActivity.designWidthInpx;
        Objects.requireNonNull(activity);
        activity.loadUrl("javascript:updateCountry('" + jsString(String.valueOf(country)) + "')");
    }

    /**
     * Same escaping as BrowserTask.jsString: O'Hare becomes O\'Hare.
     */
    private static String jsString(String value) {
        StringBuilder out = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                out.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '%' || c == '<' || c == '>') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
