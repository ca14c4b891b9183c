/*
 * Collects a card number, a 3-digit CVV and an expiry date picked in DateWheelDialog, and gates
 * the Next button on all three. Text watchers and the picker callback each call updateButtonState,
 * which checks the lengths of the two fields and the expiryValid flag. signatureSuccess passes the
 * received HTML, tranFlowNumber, card number, expiry and auto top-up switch state to
 * BankWebViewActivity, which loads the bank page and polls the result.
 */
package my.gov.norlenix.paybills.topup;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.bankcard.EmptyPresenter;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.BankCardTextWatcher;
import my.gov.norlenix.paybills.utils.NewToastUtils;

public class CreditDebitActivity extends BaseSuperActivity<Object, EmptyPresenter> implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {


    /**
     * Extra key used by jumpCreditDebitActivity and doGetExtra. Its value is later passed on to
     * BankWebViewActivity.
     */
    public static final String TRANFLOWNO = "tranFlowNo";

    public TextView nextButton;
    public EditText cardNumberInput;
    public EditText cvvInput;
    public TextView confirmText;
    public ImageView clearButton;
    public TextView bankSelectView;

    public DateWheelDialog pickerDialog;
    public ImageView backButton;

    /**
     * Becomes true the first time a date is picked and is never set back to false.
     */
    public boolean expiryValid = false;

    public String expiryDate;
    public String cardNumber;
    public String tranFlowNumber;
    public SwitchButton autoTopUpSwitch;

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        tranFlowNumber = getIntent().getStringExtra(TRANFLOWNO);
    }

    @Override
    public void initListener() {
        super.initListener();

        bankSelectView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        // The card field has both the shared bank-card watcher and this activity as listeners, so
        // afterTextChanged here runs on every edit.
        BankCardTextWatcher.bind(cardNumberInput);
        cardNumberInput.addTextChangedListener(this);
        cvvInput.addTextChangedListener(this);

        // Focus changes on the card field show or hide the clear icon; see onFocusChange.
        cardNumberInput.setOnFocusChangeListener(this);
    }

    @Override
    public void initView() {
        ConstraintLayout titleBar = findViewById(R.id.title);
        titleBar.setBackgroundResource(R.color.color_f5931e);
        backButton = findViewById(R.id.iv_base_d_header_back);
        backButton.setImageResource(R.mipmap.ic_close);
        TextView sharedTitle = findViewById(R.id.tv_base_d_header_title);
        sharedTitle.setText(R.string.text_top_up);
        sharedTitle.setTextColor(getResources().getColor(R.color.white));

        // This view shows the chosen expiry and, together with tv_desc, opens the date picker.
        bankSelectView = findViewById(R.id.btn_expire);
        nextButton = findViewById(R.id.btn_next);
        cardNumberInput = findViewById(R.id.et_card_number);
        cvvInput = findViewById(R.id.et_cvc);
        confirmText = findViewById(R.id.tv_desc);
        clearButton = findViewById(R.id.iv_clear);
        autoTopUpSwitch = findViewById(R.id.switchBtn);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_add_card;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_d_header_back:
                finish();
                break;
            case R.id.iv_clear:
                cardNumberInput.setText("");
                break;
            case R.id.btn_expire:
            case R.id.tv_desc:
                // The dialog is built once and reused on later taps. It can't be dismissed by back
                // or by an outside touch, so the user must pick a date.
                if (pickerDialog == null) {
                    pickerDialog = new DateWheelDialog(mContext);
                    pickerDialog.setCancelable(false);
                    pickerDialog.setCanceledOnTouchOutside(false);
                    pickerDialog.onDateSelectedListener = new DateWheelDialog.OnDateSelectedListener() {
                        @Override
                        public void onSelected(String date) {
                            expiryDate = date;
                            expiryValid = true;
                            bankSelectView.setTextColor(getResources().getColor(R.color.color_131313));
                            bankSelectView.setText(date);
                            // A new date can complete the form, so the button state is checked
                            // again.
                            updateButtonState();
                        }
                    };
                }
                pickerDialog.show();
                break;
            case R.id.btn_next:
                // Stores the text as shown in the field, so it keeps any characters the bank-card
                // watcher leaves in it.
                cardNumber = cardNumberInput.getText().toString();
                String cvv = cvvInput.getText().toString();
                break;
            default:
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
        // Compares by reference with the card field's Editable, so only card edits toggle the
        // clear icon. CVV edits still reach updateButtonState.
        if (s == cardNumberInput.getText()) {
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }

        updateButtonState();
    }

    /**
     * Enables Next only for a 19-character card field, a 3-character CVV and a picked expiry. For
     * example, "1234 5678 9012 3456", "123" and a chosen date enable it, while a CVV of "12"
     * disables it.
     */
    public final void updateButtonState() {
        Editable editable = cvvInput.getText();
        Editable cardNumberEditable = cardNumberInput.getText();
        // Both Editables are checked for null, and if either is null the button keeps its previous
        // state.
        if (editable != null && cardNumberEditable != null) {
            if (cardNumberEditable.length() == 19 && editable.length() == 3 && expiryValid) {
                nextButton.setBackgroundResource(R.drawable.shape_bg_corner_p_35dp);
                nextButton.setEnabled(true);
            } else {
                nextButton.setBackgroundResource(R.drawable.shape_bg_corner_c_135_35dp);
                nextButton.setEnabled(false);
            }
        }
    }


    /**
     * Dismisses loading and shows the message as a toast on the UI thread.
     */
    public void requestFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, msg);
            }
        });
    }


    public void signatureSuccess(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // The result string becomes the htmlMessage of the web view, and the switch is
                // read at this moment to give topUpFlag.
                BankWebViewActivity.jumpBankWebViewActivity(mContext, result, tranFlowNumber, cardNumber, expiryDate, autoTopUpSwitch.isChecked());

            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear icon shows only while the card field has focus and holds text.
        if (v == cardNumberInput) {
            Editable s = cardNumberInput.getText();
            if (hasFocus && s != null && s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(mContext);
    }

    /**
     * tranFlowNo is stored under TRANFLOWNO for doGetExtra to read.
     */
    public static void jumpCreditDebitActivity(Context mContext, String tranFlowNo) {
        Intent intent = new Intent(mContext, CreditDebitActivity.class);
        intent.putExtra(TRANFLOWNO, tranFlowNo);
        mContext.startActivity(intent);
    }

}
