/*
 * Lets a signed-in user change their password by entering the old password, a new one and a
 * confirmation. Text and focus listeners keep each field's clear button and the submit button's
 * enabled state in step with what has been typed. On submit, onClick checks the inputs in a fixed
 * order, shows a progress dialog through the presenter, AES-encrypts all three passwords and posts
 * them with the customer number and user id to ApiUrls.H. Results come back through
 * requestChangePsdSuccess, which opens a follow-up page when the server flag is "success", or
 * requestChangePsdFail, which shows the error text.
 */
package my.gov.norlenix.paybills.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.payment.ChangePsdCallback;
import com.valdenix.hcesdk.payment.ChangePsdPresenter;
import com.valdenix.hcesdk.payment.ChangePsdView;
import com.valdenix.hcesdk.payment.ShowChangePsdDialogRunnable;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.activity.SecondActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.KeyUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseSuperActivity<ChangePsdView, ChangePsdPresenter>
        implements View.OnClickListener, TextWatcher, ChangePsdView, View.OnFocusChangeListener {
    /**
     * Enabled only while all three fields hold text; afterTextChanged switches both its background
     * and its enabled state.
     */
    public TextView submitButton;
    public TextInputEditText oldPasswordInput;
    public TextInputEditText newPasswordInput;
    public TextInputEditText confirmPasswordInput;
    public ImageView backButton;

    /**
     * Starts the screen with no extras; nothing is read from its intent.
     */
    public static void jumpChangePasswordActivity(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ChangePsdPresenter createPresenter() {
        return new ChangePsdPresenter(this.mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_change_psd;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(mContext, "#F5931E");

        // One asset font is loaded once and applied to the labels of all three TextInputLayouts.
        Typeface boldtftNewPwd = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
        ((TextInputLayout) findViewById(R.id.text_input_new_password)).setTypeface(boldtftNewPwd);
        ((TextInputLayout) findViewById(R.id.text_input_old_password)).setTypeface(boldtftNewPwd);
        ((TextInputLayout) findViewById(R.id.text_input_confirm_password)).setTypeface(boldtftNewPwd);

        ConstraintLayout constraint_input_layout = findViewById(R.id.constraint_input_layout);
        if (constraint_input_layout != null) {
            constraint_input_layout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }

        backButton = findViewById(R.id.iv_complay_close);
        if (backButton != null) {
            backButton.setImageResource(R.drawable.back_button_white);
        }

        TextView titleText = findViewById(R.id.nav_title);
        if (titleText != null) {
            titleText.setText(getString(R.string.change_password));
            titleText.setTextColor(getResources().getColor(R.color.white));
        }

        submitButton = findViewById(R.id.btn_change_psd_submit);
        oldPasswordInput = findViewById(R.id.old_password_input);
        newPasswordInput = findViewById(R.id.new_password_input);
        confirmPasswordInput = findViewById(R.id.confirm_psd_input);

        // Visibility of these clear buttons is driven by afterTextChanged and onFocusChange, not
        // set here.
        clearConfirmButton = findViewById(R.id.clear_confirm_button);
        clearOldButton = findViewById(R.id.clear_old_pwd);
        clearNewButton = findViewById(R.id.clear_new_pwd);
    }

    @Override
    public void initListener() {
        super.initListener();
        // backButton is dereferenced without a null check here, so the layout must contain
        // iv_complay_close even though initView checks it.
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // One TextWatcher serves all three fields; afterTextChanged tells them apart by comparing
        // the Editable it receives.
        oldPasswordInput.addTextChangedListener(this);
        newPasswordInput.addTextChangedListener(this);
        confirmPasswordInput.addTextChangedListener(this);

        oldPasswordInput.setOnFocusChangeListener(this);
        newPasswordInput.setOnFocusChangeListener(this);
        confirmPasswordInput.setOnFocusChangeListener(this);

        clearNewButton.setOnClickListener(this);
        clearOldButton.setOnClickListener(this);
        clearConfirmButton.setOnClickListener(this);

    }

    /**
     * Each clears one input when clicked; shown only while its field has text and, after a focus
     * change, also focus.
     */
    public ImageView clearConfirmButton;
    public ImageView clearNewButton;
    public ImageView clearOldButton;

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_complay_close:
                finish();
                break;
            case R.id.btn_change_psd_submit:
                String oldPassword = String.valueOf(oldPasswordInput.getText());
                String newPassword = String.valueOf(newPasswordInput.getText());
                String confirmPassword = String.valueOf(confirmPasswordInput.getText());
                // Only the old and confirm fields are tested for emptiness; an empty new password
                // with a non-empty confirmation fails the equality check below and shows
                // sure_pwd_not_right instead.
                boolean isNotBlank = !TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(confirmPassword);
                if (isNotBlank) {
                    // Checks run in order: new differs from old, new equals confirm, new matches
                    // ApiUrls.C1; the first failure shows its own message and nothing is sent, so
                    // old "abc" with new "abc" stops here with input_sure_pwd_not_old_pwd.
                    boolean isNewPasswordSameThanOldPassword = oldPassword.equals(newPassword);
                    if (!isNewPasswordSameThanOldPassword) {
                        boolean isValidConfirmPassword = newPassword.equals(confirmPassword);
                        if (isValidConfirmPassword) {
                            // String.matches requires the whole new password to match the pattern,
                            // not only a part of it.
                            boolean isGoodStrongPassword = newPassword.matches(ApiUrls.C1);
                            if (isGoodStrongPassword) {
                                // The progress dialog is posted through the presenter's context,
                                // cast to Activity, before the request is built.
                                ChangePsdPresenter presenter = mPresenter;
                                ((Activity) presenter.context).runOnUiThread(new ShowChangePsdDialogRunnable(presenter));
                                String customerNo = SessionDataPlugin.getCustomerNo();
                                // If the stored customer info is not JSON or lacks "userId", the
                                // exception is caught and the request goes out with an empty
                                // userId.
                                String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                                String userId = "";
                                try {
                                    userId = new JSONObject(customerInfo).getString("userId");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                UserApi userApi = presenter.userApi;
                                // passwords are sent encrypted with the BK3 key
                                String encryptedOldPassword = AesEncryptor.getInstance(KeyUtils.getBK3(presenter.context)).encrypt(oldPassword);
                                // Each password gets its own encrypt call on an encryptor obtained
                                // for the same key, so only ciphertext goes into the request.
                                String encryptedNewPassword = AesEncryptor.getInstance(KeyUtils.getBK3(presenter.context)).encrypt(newPassword);
                                String encryptedConfirmPassword = AesEncryptor.getInstance(KeyUtils.getBK3(presenter.context)).encrypt(confirmPassword);
                                ChangePsdCallback callback = new ChangePsdCallback(presenter);
                                // Request keys are customerId, newPwd, newPwdOne for the
                                // confirmation, oldPwd and userId; the callback is built around
                                // the presenter.
                                RequestParams params = StringHelper.createParams("customerId", customerNo, "newPwd", encryptedNewPassword);
                                params.put("newPwdOne", encryptedConfirmPassword);
                                params.put("oldPwd", encryptedOldPassword);
                                params.put("userId", userId);
                                // Posts with the user API's context, and ChangePsdCallback handles
                                // the response.
                                new HttpCommon(userApi.context, callback).post(params, ApiUrls.H, 1);
                            } else {
                                NewToastUtils.show(mContext, getResources().getString(R.string.rule_pwd));
                            }

                        } else {
                            NewToastUtils.show(mContext, getResources().getString(R.string.sure_pwd_not_right));
                        }
                    } else {
                        NewToastUtils.show(mContext, getResources().getString(R.string.input_sure_pwd_not_old_pwd));
                    }
                } else {
                    NewToastUtils.show(mContext, getResources().getString(R.string.pwd_input_empty));
                }

                break;
            case R.id.clear_new_pwd:
                // Clearing a field fires afterTextChanged, which hides its clear button and
                // disables submit.
                newPasswordInput.setText("");
                break;
            case R.id.clear_old_pwd:
                oldPasswordInput.setText("");
                break;
            case R.id.clear_confirm_button:
                confirmPasswordInput.setText("");
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three texts are read on every change, so the submit state reflects the whole form,
        // not only the edited field.
        Editable newPassword = newPasswordInput.getText();
        Editable oldPassword = oldPasswordInput.getText();
        Editable confirmPassword = confirmPasswordInput.getText();
        if (newPassword != null && oldPassword != null && confirmPassword != null) {
            String newPasswordString = newPassword.toString();
            String oldPasswordString = oldPassword.toString();
            String confirmPasswordString = confirmPassword.toString();

            // Compares by identity against each field's Editable to pick the clear button to
            // update.
            if (s == newPassword) {
                if (newPasswordString.length() > 0) {
                    clearNewButton.setVisibility(View.VISIBLE);
                } else {
                    clearNewButton.setVisibility(View.GONE);
                }
            } else if (s == oldPassword) {
                if (oldPasswordString.length() > 0) {
                    clearOldButton.setVisibility(View.VISIBLE);
                } else {
                    clearOldButton.setVisibility(View.GONE);
                }
            } else if (s == confirmPassword) {
                if (confirmPasswordString.length() > 0) {
                    clearConfirmButton.setVisibility(View.VISIBLE);
                } else {
                    clearConfirmButton.setVisibility(View.GONE);
                }
            }

            // Example: old "a", new "b", confirm "" leaves submit disabled, and typing any
            // character into confirm enables it; matching and password rules are checked only on
            // click.
            if (newPasswordString.length() > 0 && oldPasswordString.length() > 0 && confirmPasswordString.length() > 0) {
                submitButton.setBackgroundResource(R.drawable.btn_shape_selector);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_shape_disable);
                submitButton.setEnabled(false);
            }


        }
    }

    @Override
    public void requestChangePsdSuccess(String res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resObject = new JSONObject(res);
                    // getJSONObject throws when "ResData" is missing; the catch only prints it, so
                    // the user sees nothing.
                    JSONObject resData = resObject.getJSONObject("ResData");
                    String flag = resData.optString("flag");
                    // Only an exact "success" flag opens the follow-up page; anything else shows
                    // ResData's "ResMsg" if it is non-empty.
                    if ("success".equals(flag)) {
                        ConfirmDialogHelper helper = new ConfirmDialogHelper();
                        // The page opens only after ConfirmDialogHelper reports success; onFail is
                        // empty, so the user stays on this screen.
                        helper.show(mContext, "14000001", new FlowCallback() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(ChangePasswordActivity.this.mContext, SecondActivity.class);
                                intent.putExtra("isLoad", "false");
                                intent.putExtra("url", "14000001" + "/" + "mmgl-loginSuccess" + ".html");
                                startActivity(intent);
                            }

                            @Override
                            public void onFail(String s) {

                            }
                        });

                    } else {
                        // This local res shadows the response parameter and is read from inside
                        // ResData, not from the top level.
                        String res = resData.optString("ResMsg");
                        if (!TextUtils.isEmpty(res)) {
                            NewToastUtils.show(mContext, res);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    @Override
    public void requestChangePsdFail(final String res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewToastUtils.show(mContext, res);
            }
        });

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A clear button shows only when its field gains focus with text in it; losing focus hides
        // it even if text remains, and typing shows it again through afterTextChanged.
        AppCompatEditText oldPasswordEditText = oldPasswordInput;
        if (oldPasswordEditText == v) {
            Editable oldPassword = oldPasswordEditText.getText();
            if (hasFocus && oldPassword != null && oldPassword.length() > 0) {
                clearOldButton.setVisibility(View.VISIBLE);
            } else {
                clearOldButton.setVisibility(View.GONE);
            }
            // Returns after a match because a view can be only one of the three fields.
            return;
        }

        AppCompatEditText newPasswordEditText = newPasswordInput;
        if (newPasswordEditText == v) {
            Editable newPassword = newPasswordEditText.getText();
            if (hasFocus && newPassword != null && newPassword.length() > 0) {
                clearNewButton.setVisibility(View.VISIBLE);
            } else {
                clearNewButton.setVisibility(View.GONE);
            }
            return;
        }

        AppCompatEditText confirmPasswordEditText = confirmPasswordInput;
        if (confirmPasswordEditText == v) {
            Editable confirmPassword = confirmPasswordEditText.getText();
            if (hasFocus && confirmPassword != null && confirmPassword.length() > 0) {
                clearConfirmButton.setVisibility(View.VISIBLE);
            } else {
                clearConfirmButton.setVisibility(View.GONE);
            }
        }
    }
}
