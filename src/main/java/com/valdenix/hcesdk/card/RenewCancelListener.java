/*
 * Holds the fragment and, on the dialog's left button, dismisses whatever optionDialog the
 * fragment holds at that moment.
 */
package com.valdenix.hcesdk.card;

/**
 * Cancel action of the renewal fee dialog; only closes it.
 */
public class RenewCancelListener implements ActionDialog.LeftBackListener
{
    public final CardRenewFragment fragment;
    
    public RenewCancelListener(CardRenewFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void leftBack()
    {
        fragment.optionDialog.dismiss();
    }
}
