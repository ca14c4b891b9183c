package com.valdenix.hcesdk.card;

/**
 * Cancel action of the renewal fee dialog; only closes it.
 */
public class DialogLeftListener2 implements ActionDialog.LeftBackListener
{
    public final CardDetailFragment2 fragment;
    
    public DialogLeftListener2(CardDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void leftBack()
    {
        fragment.optionDialog.dismiss();
    }
}
