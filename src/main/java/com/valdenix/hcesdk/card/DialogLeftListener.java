/*
 * Closes the owning CardManageFragment's action dialog when its left button is pressed, doing
 * nothing else.
 */
package com.valdenix.hcesdk.card;

public class DialogLeftListener implements ActionDialog.LeftBackListener {

    public final CardManageFragment fragment;

    public DialogLeftListener(final CardManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void leftBack() {
        fragment.actionDialog.dismiss();
    }
}
