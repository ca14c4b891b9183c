/*
 * Shows the charge for a card action and puts a payment-password check in front of it when the
 * charge is not zero. initDate formats the "charge" argument into the fee text. A tap on the
 * charge button disables the button, then either calls chargeCallback at once or shows a reused
 * PasswordDialogFragment, whose PasswordCallback methods land back here. success sends the
 * password to the VerificationPresenter's model. virficationSuccess closes the dialog and calls
 * chargeCallback, and requestFail clears the entry and shows the message; both do their view work
 * on the UI thread.
 */
package com.valdenix.hcesdk.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

public class CardChargeFragment extends BaseFragment implements PasswordDialogFragment.PasswordCallback, NfcVerifyView
{
    public TextView feeText;
    public TextView chargeButton;
    
    public PasswordDialogFragment passwordDialog;
    
    /**
     * Receives the go-ahead to charge. When it is null, a zero charge or a verified password leads
     * to nothing further, and the button stays disabled.
     */
    public ChargeCallback chargeCallback;

    @Override
    public int createViewLayoutId()
    {
        return R.layout.fragment_card_charge;
    }
    
    @Override
    public void initDate()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            String charge = bundle.getString("charge");
            // An absent or empty charge leaves feeText as the layout set it.
            if (!TextUtils.isEmpty(charge))
            {
                String money = BigDecimalUtils.getStandardAmount(charge, 2, 4);
                // The check is on the formatted text, so only a result of exactly "0.00" counts as
                // free; any other result is put into card_charge_fee as its format argument.
                if (TextUtils.equals(money, "0.00"))
                {
                    feeText.setText(getResources().getString(R.string.card_no_fee));
                }
                else
                {
                    String hint = String.format(getResources().getString(R.string.card_charge_fee), money);
                    feeText.setText(hint);
                }
            }
        }
    }
    
    @Override
    public void initListener()
    {
        chargeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Drops taps that arrive while the button is disabled, which it is for the whole
                // verification.
                if (v.isEnabled()) {

                    Bundle bundle = getArguments();
                    // Without arguments the tap does nothing and the button stays enabled.
                    if (bundle != null)
                    {
                        // The button is disabled before branching so repeated taps cannot open a
                        // second flow; in this class only fail and forgotCallBack turn it back on.
                        setChargeEnabled(false);
                        String charge = bundle.getString("charge");
                        if (TextUtils.isEmpty(charge))
                        {
                            // Unlike initDate, a missing charge is not ignored here: it is
                            // replaced by "0.00" so the tap still goes on.
                            charge = "0.00";
                        }

                        String money = BigDecimalUtils.getStandardAmount(charge, 2, 4);
                        if (TextUtils.equals(money, "0.00"))
                        {
                            if (chargeCallback != null)
                            {
                                chargeCallback.chargeCallBack();
                            }
                        } else  {

                            // The dialog is built once and kept, so later taps reuse the same
                            // instance. Because it cannot be cancelled, it only goes away through
                            // its PasswordCallback outcomes.
                            if (passwordDialog == null)
                            {
                                passwordDialog = PasswordDialogFragment.withTitle(getString(R.string.str_tick_charge_confirm));
                                passwordDialog.setCancelable(false);
                                passwordDialog.callback = CardChargeFragment.this;
                            }

                            // Showing the kept instance again works because
                            // PasswordDialogFragment.show removes it first.
                            passwordDialog.show(getChildFragmentManager(), "carInfo");

                        }
                    }
                }
            }
        });
    }
    
    @Override
    public void initView(View view)
    {
        feeText = view.findViewById(R.id.feeText);
        chargeButton = view.findViewById(R.id.chargeButton);
    }

    @Override
    public BasePresenter2 createPresenter()
    {
        // success casts the presenter back to VerificationPresenter, so the two must stay in step.
        return new VerificationPresenter(context);
    }

    @Override
    public void showResult(String jsonData) {

    }

    @Override
    public void chkNfcSuc(String jsonData) {

    }

    @Override
    public void chkNfcFail(String failDes) {

    }

    @Override
    public void requestFail(String message)
    {
        // View work is posted to the UI thread so this can be reached from network callbacks.
        // Nothing happens when the fragment has no activity.
        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    dismissLoading();
                    if (passwordDialog != null)
                    {
                        // Clears the typed password but keeps the dialog open and the button
                        // disabled, so the user can retry.
                        passwordDialog.cancelPasswordInput();
                    }
                    NewToastUtils.show(context, message);

                }
            });
        }
    }

    @Override
    public void fail()
    {
        if (passwordDialog != null)
        {
            // Reached from the dialog's close icon; it closes the dialog and restores the button
            // so a new attempt can start.
            passwordDialog.dismiss();
        }
        setChargeEnabled(true);
    }

    @Override
    public void forgotCallBack()
    {
        if (passwordDialog != null)
        {
            passwordDialog.dismiss();
        }
        setChargeEnabled(true);
        // Opens the forgot-code flow with the "cardStart" source tag, after the dialog and button
        // have been reset.
        ForgotCodeActivity.jumpForgotCodeActivity(context, "cardStart");
        
    }

    @Override
    public void success(String password)
    {
        // The loading view stays up until requestFail or virficationSuccess dismisses it.
        showLoading();

        // If the presenter were anything other than the VerificationPresenter from
        // createPresenter, this cast would throw ClassCastException.
        VerificationPresenter presenter = (VerificationPresenter) this.presenter;
        presenter.model.verifyPayPassword(password, new VerificationCallback(presenter));
    }
    
    public void setChargeEnabled(boolean enabled)
    {
        // Returns without effect if called before initView has bound the button.
        if (chargeButton == null)
        {
            return;
        }

        if (enabled)
        {
            chargeButton.setEnabled(true);
            chargeButton.setBackgroundResource(R.drawable.bg_app);
        }
        else
        {
            chargeButton.setEnabled(false);
            chargeButton.setBackgroundResource(R.drawable.rounded_button_grey_gradient);
        }
    }
    
    @Override
    public void virficationSuccess()
    {
        // The charge button is left disabled after success; the host takes over through
        // chargeCallback.
        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    dismissLoading();
                    
                    if (passwordDialog != null)
                    {
                        passwordDialog.dismiss();
                    }

                    if (chargeCallback != null)
                    {
                        chargeCallback.chargeCallBack();
                    }

                }
            });
        }
    }

    /**
     * Implemented by the host to carry out the charge once it is free or the password has been
     * verified.
     */
    public interface ChargeCallback
    {
        void chargeCallBack();
    }
}
