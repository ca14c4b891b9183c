package com.valdenix.hcesdk.card;

/**
 * Cancel action of the renewal fee dialog; only closes it.
 */
public class DialogLeftListener2 implements ActionDialog.LeftBackListener
{
    public final CardRenewFragment fragment;
    
    public DialogLeftListener2(CardRenewFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void leftBack()
    {
        fragment.optionDialog.dismiss();
    }
}
