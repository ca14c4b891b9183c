/*
 * On the action dialog's right button, closes that dialog and shows a payment password sheet,
 * creating it once and caching it in the fragment's carInfoSheet so later presses reuse the same
 * sheet.
 */
package com.valdenix.hcesdk.card;

import my.gov.norlenix.paybills.R;

public class DialogRightListener implements ActionDialog.RightBackListener {

    public final CardManageFragment fragment;

    public DialogRightListener(final CardManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void rightBack() {
        fragment.actionDialog.dismiss();
        if (fragment.carInfoSheet == null) {
            fragment.carInfoSheet = PasswordDialogFragment.withTitle(fragment.getString(R.string.input_payment_password));
            // Not cancelable, so back or outside taps cannot dismiss it.
            fragment.carInfoSheet.setCancelable(false);
            fragment.carInfoSheet.callback = fragment;
        }
        fragment.carInfoSheet.show(fragment.getChildFragmentManager(), "carInfo");
    }
}
