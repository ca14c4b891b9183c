/*
 * Dialog that collects a payment password under a caller-given title and reports the outcome
 * through PasswordCallback. withTitle stores the title in the arguments, and initDate puts it on
 * screen. initListener wires the PayPasswordView and the close icon. Entered passwords go to
 * success, the close icon goes to fail, and the forgot action goes to forgotCallBack. Events are
 * dropped while callback is null.
 */
package com.valdenix.hcesdk.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.view.ViewTintUtils;
import com.valdenix.hcesdk.base.BaseDialogFragment;
import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.norlenix.paybills.pay.view.PayPasswordView;

public class PasswordDialogFragment extends BaseDialogFragment implements PayPasswordView.PayPasswordCallback
{
    /**
     * Set by the host after construction and not kept in the arguments, so a dialog recreated by
     * the system starts with it null.
     */
    public PasswordCallback callback;
    
    public PayPasswordView passwordView;
    public ImageView closeIcon;
    public TextView titleText;
    
    public static PasswordDialogFragment withTitle(String title)
    {
        Bundle bundle = ViewTintUtils.bundleOf("titleStr", title);
        PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
        passwordDialogFragment.setArguments(bundle);
        return passwordDialogFragment;
    }
    
    public interface PasswordCallback
    {
        void success(String password);
        
        void fail();
        
        void forgotCallBack();
    }
    
    @Override
    public int createViewLayoutId()
    {
        return R.layout.dialog_card_password;
    }
    
    @Override
    public BasePresenter2 createPresenter()
    {
        // The dialog has no presenter; all results go out through callback.
        return null;
    }
    
    @Override
    public void forgotCallBack()
    {
        if (callback != null)
        {
            callback.forgotCallBack();
        }
        
    }
    
    @Override
    public void initDate()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            String title = bundle.getString("titleStr");
            // An empty title leaves the layout's default title text.
            if (!TextUtils.isEmpty(title))
            {
                titleText.setText(title);
            }
        }
    }
    
    @Override
    public void initListener()
    {
        // Registers this dialog as the PayPasswordView listener, so the view's password and forgot
        // events arrive here.
        passwordView.setPassword(this);
        
        closeIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (callback != null)
                {
                    callback.fail();
                }
            }
        });
    }
    
    @Override
    public void initView(View view)
    {
        // initDate and initListener use the views bound here, so they depend on this running
        // first.
        passwordView = view.findViewById(R.id.payPasswordView);
        closeIcon = view.findViewById(R.id.closeIcon);
        closeIcon.setImageResource(R.drawable.icon_close_black);
        titleText = view.findViewById(R.id.titleText);
        view.findViewById(R.id.line).setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onPasswordEntered(String password)
    {
        if (callback != null)
        {
            callback.success(password);
        }
    }
    
    public void cancelPasswordInput()
    {
        // Does nothing if the password view has not been bound yet.
        if (passwordView != null)
        {
            passwordView.cancelPassword();
        }
    }
    
    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag)
    {
        try
        {
            // Removes a previously added instance before showing the dialog again
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        }
        catch (Exception e)
        {
            // Any failure is only printed, for example a transaction rejected after state was
            // saved, so the dialog simply does not appear.
            e.printStackTrace();
        }
    }
}
