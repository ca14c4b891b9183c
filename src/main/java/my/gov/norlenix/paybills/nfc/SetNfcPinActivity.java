/*
 * A multi-step PIN entry screen for the NFC card, where the same activity is opened once per step
 * and carries the PINs typed so far in intent extras. The requestFlag extra selects the step ("0",
 * "1" or "2"), and pagerFlag selects the title and the kind of update sent at the end. Digits come
 * from a PasswordDialogFragment keypad through numCallBack and deletePassword into the
 * PasswordEditText. When the field is full, passwordFull stores the PIN and enables the next
 * button. At the last step the presenter's updatePin reports back through pinSuc or pinFail.
 */
package my.gov.norlenix.paybills.nfc;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.http2.PinCallback;
import com.valdenix.hcesdk.http2.SetPinPresenter;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.perinfo.PasswordDialogFragment;
import com.valdenix.hcesdk.text.StringHelper;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.login.ReviseFinishActivity;
import my.gov.norlenix.paybills.pay.view.PasswordEditText;
import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.widget.NumPasswordView;

public class SetNfcPinActivity extends BaseSuperActivity<PinCallback, SetPinPresenter> implements View.OnClickListener, PasswordEditText.PasswordFullListener, NumPasswordView.NumPasswordListener, PinCallback {


    /*  记住操作标志  0-首次输入 1-重复输入
     */
    public static final String REQUESTFLAG = "requestFlag";
    public ImageView backButton;
    public TextView titleText;
    public TextView forgotPinButton;
    public TextView nextButton;
    public TextView cancelButton;
    public PasswordEditText passwordEditText;
    /**
     * Compared against setCardPin, resetCardPin and changeCardPin; it picks the title prefix and,
     * at the last step, whether the update is sent as CHANGE_PIN or RESET_PIN.
     */
    public String pagerFlag;
    /**
     * The PIN typed on this screen; it is set only in passwordFull, so it stays null until the
     * field has been filled once.
     */
    public String currentPassword;
    /**
     * Loaded from the oldPin extra in onNewIntent: the PIN typed at step 0, forwarded unchanged
     * through step 1 to step 2.
     */
    public String oldPassword = "";
    /**
     * Loaded from the newPin extra in onNewIntent: the PIN typed at step 1, which the entry at
     * step 2 must equal.
     */
    public String newPassword = "";
    public PasswordDialogFragment passwordDialogFragment;
    public String requestFlag;

    /**
     * Entry point for the first step; no PIN has been typed yet, so both PIN extras are empty
     * strings.
     */
    public static void jumpSetNfcPinActivity(Context context, String requestFlag, String pagerFlag) {
        jumpSetNfcPinActivity(context, requestFlag, pagerFlag, "", "");
    }

    /**
     * Starts one step with both flags and the PINs gathered so far; doGetExtra reads only the two
     * flags, while onNewIntent also reads oldPin and newPin.
     */
    public static void jumpSetNfcPinActivity(Context context, String requestFlag, String pagerFlag, String oldPin, String newPin) {
        Intent intent = IntentUtils.createIntent(context, SetNfcPinActivity.class, "requestFlag", requestFlag);
        intent.putExtra("pagerFlag", pagerFlag);
        intent.putExtra("oldPin", oldPin);
        intent.putExtra("newPin", newPin);
        context.startActivity(intent);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_set_password_init;
    }

    @Override
    public SetPinPresenter createPresenter() {
        return new SetPinPresenter(mContext);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        requestFlag = getIntent().getStringExtra(REQUESTFLAG);
        pagerFlag = getIntent().getStringExtra("pagerFlag");

    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_tv);
        forgotPinButton = findViewById(R.id.forget_btn);
        TextView title = findViewById(R.id.hintTv);
        // A pagerFlag matching none of the three values leaves the title text as the layout
        // defines it.
        if (TextUtils.equals("setCardPin", pagerFlag)) {
            titleText.setText(StringHelper.newBuilder("Set ").append(getString(R.string.new_pin)).toString());
        } else if (TextUtils.equals("resetCardPin", pagerFlag)) {
            titleText.setText(StringHelper.newBuilder("Reset ").append(getString(R.string.new_pin)).toString());
        } else if (TextUtils.equals("changeCardPin", pagerFlag)) {
            titleText.setText(StringHelper.newBuilder("Change ").append(getString(R.string.new_pin)).toString());
        }
        // Only step 0 shows the forgot-PIN link; any value other than "0" or "1" gets the third
        // prompt.
        if (TextUtils.equals(requestFlag, "0")) {
            title.setText(getResources().getString(R.string.pls_input_new_pawd));
            forgotPinButton.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(requestFlag, "1")) {
            forgotPinButton.setVisibility(View.GONE);
            title.setText(getResources().getString(R.string.pls_input_confirm_new_pawd));
        } else {
            forgotPinButton.setVisibility(View.GONE);
            title.setText(getResources().getString(R.string.pls_input_confirm_old_pawd));
        }
        cancelButton = findViewById(R.id.cancelTv);
        // Hidden on every run of initView, including the rerun from onNewIntent.
        cancelButton.setVisibility(View.GONE);
        nextButton = findViewById(R.id.next_btn);
        passwordEditText = findViewById(R.id.pin_edittext);
    }

    @Override
    public void initDate() {
        super.initDate();
        // TYPE_NULL keeps the system soft keyboard away, so digits arrive only through numCallBack
        // from the keypad dialog.
        passwordEditText.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void initListener() {
        super.initListener();
        nextButton.setOnClickListener(this);
        passwordEditText.setOnClickListener(this);
        passwordEditText.setPasswordFullListener(this);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        forgotPinButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelTv:
                // For the three known page flags, CLEAR_TOP with SINGLE_TOP returns to an existing
                // NfcPaySettingActivity in the task and drops the activities above it; the screen
                // finishes either way.
                if (TextUtils.equals("setCardPin", pagerFlag) || TextUtils.equals("resetCardPin", pagerFlag) || TextUtils.equals("changeCardPin", pagerFlag)) {
                    Intent intent = new Intent(mContext, NfcPaySettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }

                finish();
                break;
            case R.id.forget_btn:
                ForgotCodeActivity.jumpForgotCodeActivity(mContext, "resetCardPin");
                break;

            case R.id.next_btn:
                // Trace: typing 1234 at step 0 opens step 1 with oldPin 1234; typing 5678 there
                // opens step 2 with oldPin 1234 and newPin 5678; typing 5678 again sends
                // updatePin(5678, 1234, CHANGE_PIN) for changeCardPin, or updatePin with an empty
                // old PIN and RESET_PIN otherwise.
                if (TextUtils.equals(requestFlag, "0")) {
                    jumpSetNfcPinActivity(mContext, "1", pagerFlag, currentPassword, "");
                } else if (TextUtils.equals(requestFlag, "1")) {
                    jumpSetNfcPinActivity(mContext, "2", pagerFlag, oldPassword, currentPassword);
                } else if (TextUtils.equals(requestFlag, "2")) {
                    // A mismatch shows a toast and returns before any request, leaving the user on
                    // step 2.
                    if (!newPassword.equals(currentPassword)) {
                        ToastUtil.showCenter30(this, "The two passwords entered are inconsistent");
                        return;
                    }
                    // The loading indicator stays up until pinSuc or pinFail dismisses it.
                    showLoading();
                    if ("changeCardPin".equals(pagerFlag)) {
                        mPresenter.updatePin(newPassword, oldPassword, "CHANGE_PIN");

                    } else {
                        mPresenter.updatePin(newPassword, "", "RESET_PIN");
                    }

                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.pin_edittext:
                showNumKeyBoard();
                break;

        }

    }


    /**
     * Creates the keypad fragment once and wires its digits back to this activity; cancelPassword
     * runs on the field every time, whether or not the keypad was already showing.
     */
    public final void showNumKeyBoard() {
        if (passwordDialogFragment == null) {
            passwordDialogFragment = new PasswordDialogFragment();
            passwordDialogFragment.numCallBack = this;
        }
        // The isAdded check stops a second show of the same fragment when onResume and a tap on
        // the field both call this.
        if (!passwordDialogFragment.isAdded()) {
            passwordDialogFragment.show(getSupportFragmentManager(), "numKeyBord");
        }
        passwordEditText.cancelPassword();
    }

    @Override
    public void deletePassword() {
        passwordEditText.deletePassword();
    }

    @Override
    public void numCallBack(String keyNo) {
        passwordEditText.addPassword(keyNo);  //输入密码
    }


    @Override
    public void passwordFull(String pwd) {
        // Closing the keypad and enabling next happen only once the field reports itself full.
        passwordDialogFragment.dismiss();
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(R.drawable.layer_green_r40);
        currentPassword = pwd;

    }

    @Override
    public void passwordClear() {
        // Called when the field reports its entry cleared; it disables next so a partial PIN can't
        // be submitted.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.layer_navy_r40);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the keypad on every resume, including a return from a later step.
        showNumKeyBoard();

    }


    @Override
    public void pinSuc() {
        // The presenter's callbacks may arrive off the main thread; runOnUiThread posts the UI
        // work to the main thread, or runs it at once when already there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ReviseFinishActivity.jumpReviseFinishActivity(mContext, "unionPay", pagerFlag);
            }
        });
    }

    @Override
    public void pinFail(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showCenter30(SetNfcPinActivity.this, message);
            }
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //更新数据
        requestFlag = intent.getStringExtra(REQUESTFLAG);
        pagerFlag = intent.getStringExtra("pagerFlag");
        // getStringExtra gives null if the intent lacks the extra; jumpSetNfcPinActivity always
        // puts both PIN extras.
        oldPassword = intent.getStringExtra("oldPin");
        newPassword = intent.getStringExtra("newPin");
        // Reruns the view setup so the title, prompt and link visibility follow the new step;
        // listeners are not attached again.
        initView();
        initDate();

    }
}
