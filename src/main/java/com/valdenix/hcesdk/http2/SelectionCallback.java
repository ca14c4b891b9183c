/*
 * Supplied as the field's selection action mode callback; it blocks cut, copy and paste even when
 * selection starts without a long press.
 */
package com.valdenix.hcesdk.http2;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Refuses the text-selection action mode of the amount field (no cut, copy or paste).
 */
public final class SelectionCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false here cancels the action mode before any menu is shown, so the two hooks
        // below are never reached in practice.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
