/*
 * Shows a payment PIN entry dialog and forwards what the PIN view reports to an outside
 * PasswordCallback. initView looks up the PIN view and the close button, and initListener then
 * wires both, so it depends on initView having run first. Each lifecycle override adds a log line
 * before delegating, and onResume also resets the PIN view.
 */
package my.gov.norlenix.paybills.marketing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseDialogFragment;
import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.norlenix.paybills.pay.view.PayPasswordView;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

public class PaymentPinDialog extends BaseDialogFragment implements PayPasswordView.PayPasswordCallback, View.OnClickListener {

    public ImageView closeButton;
    public PayPasswordView passwordView;
    /**
     * The caller sets this after constructing the dialog. While it is null, entered PINs and
     * forgot taps are dropped.
     */
    public PasswordCallback callback;

    @Override
    public int createViewLayoutId() {
        return R.layout.dialog_payment_password_layout;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void initView(View viewRoot) {
        passwordView = viewRoot.findViewById(R.id.payPasswordView);
        closeButton = viewRoot.findViewById(R.id.ivc_back);

        TextView title = viewRoot.findViewById(R.id.tv_base_title);
        title.setText("Enter Payment PIN");
    }

    @Override
    public void initListener() {
        passwordView.setPassword(this);
        // The close button is the only view registered with this listener, which is why onClick
        // never checks the view id.
        closeButton.setOnClickListener(this);
    }

    /**
     * Implemented by the screen that opens the dialog. onPasswordInput receives the PIN string the
     * view reports, and onForgot receives the forgot action.
     */
    public interface PasswordCallback {
        void onPasswordInput(String pinPassword);

        void onForgot();
    }

    @Override
    public void onPasswordEntered(String pinPassword) {
        if (callback != null) {
            callback.onPasswordInput(pinPassword);
        }
    }

    @Override
    public void forgotCallBack() {
        if (callback != null) {
            callback.onForgot();
        }
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog without notifying callback, so the caller gets neither a PIN nor a
        // forgot event.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        CrashlyticsUtils.log("CouponCashierPayDialog: onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        CrashlyticsUtils.log("CouponCashierPayDialog: onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        CrashlyticsUtils.log("CouponCashierPayDialog: onResume");
        super.onResume();
        // Runs after super.onResume on every resume, so coming back to the dialog calls
        // cancelPassword each time. This needs passwordView to be set already.
        passwordView.cancelPassword();
    }

    @Override
    public void onPause() {
        CrashlyticsUtils.log("CouponCashierPayDialog: onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        CrashlyticsUtils.log("CouponCashierPayDialog: onStop");
        super.onStop();
    }

    @Override
    public void onDetach() {
        CrashlyticsUtils.log("CouponCashierPayDialog: onDetach");
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        CrashlyticsUtils.log("CouponCashierPayDialog: onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }
}
