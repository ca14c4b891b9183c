/*
 * On the fee dialog's right button, closes that dialog and shows the fragment's password dialog
 * through the fragment's child fragment manager under the tag "carInfo".
 */
package com.valdenix.hcesdk.card;

import com.lorvatia.xmarketing.R;

/**
 * Confirm action of the renewal fee dialog: closes it and asks for the payment password.
 */
public class RenewConfirmListener implements ActionDialog.RightBackListener
{
    public final CardRenewFragment fragment;
    
    public RenewConfirmListener(CardRenewFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void rightBack()
    {
        fragment.optionDialog.dismiss();
    
        // The password dialog is created once and reused on later confirms.
        if (fragment.passwordDialog == null)
        {
            // Made non-cancelable so it closes only through its own actions, and the fragment is
            // set as its callback to receive the password or the forgot request.
            fragment.passwordDialog = PasswordDialogFragment.withTitle(fragment.getString(R.string.str_renew_card_confirm));
            fragment.passwordDialog.setCancelable(false);
            fragment.passwordDialog.callback = fragment;
        }
        fragment.passwordDialog.show(fragment.getChildFragmentManager(), "carInfo");
    }
}
