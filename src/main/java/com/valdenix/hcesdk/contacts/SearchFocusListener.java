/*
 * Focus handler for the contact search field that reveals the cancel button and the keyboard.
 */
package com.valdenix.hcesdk.contacts;

import android.view.View;

import my.gov.norlenix.paybills.activity.ContacsActivity;

/**
 * Shows the cancel button while the search field has focus.
 */
public class SearchFocusListener implements View.OnFocusChangeListener {
    public final ContacsActivity activity;

    public SearchFocusListener(ContacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing here; the cancel button is hidden again only by
        // SearchCancelListener.
        if (hasFocus) {
            activity.searchBarCancel.setVisibility(View.VISIBLE);
            activity.showSoftKeyboard();
        }
    }
}
