/*
 * Listens to edits of the merchant-name field of the history filter and, after every change, asks
 * HistoryFilterDialog to update its clear button. The watcher holds no state of its own, and the
 * two earlier callbacks are left empty on purpose.
 */
package com.valdenix.hcesdk.history;

import android.text.Editable;
import android.text.TextWatcher;

import my.gov.norlenix.paybills.history.HistoryFilterDialog;

/**
 * Merchant-name field of the history filter: each change refreshes the clear button.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final HistoryFilterDialog dialog;

    public SearchTextWatcher(HistoryFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after the text has been committed, so the dialog already sees the new content
        // when it decides whether to show the button, including when the field has just been
        // emptied.
        dialog.updateClearButtonVisibility();
    }
}
