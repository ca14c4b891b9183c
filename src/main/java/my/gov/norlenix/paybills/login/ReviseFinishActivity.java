/*
 * Shows a confirmation after a PIN is set, reset or changed, then sends the user back to the
 * screen that began the PIN flow. The launcher passes pinFlag and pagerFlag. initView uses pinFlag
 * to choose the generic PIN-created title, message and button label, and uses pagerFlag to
 * override them with card-PIN wording. navigateToPage maps each known pagerFlag to a destination
 * activity, starts it with CLEAR_TOP and SINGLE_TOP, and then finishes this screen. The confirm
 * button and the back key both lead there, and no presenter is used.
 */
package my.gov.norlenix.paybills.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.pay.AuthActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrPaymentActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.unionay.UnionPaymentActivity;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

/**
 * Describe：set pin revise finish activity
 */
public class ReviseFinishActivity extends BaseSuperActivity {
    /**
     * Compared against the PINFLAG and UNIONPAY constants to choose titles, messages and the
     * button label.
     */
    public String pinFlag;
    /**
     * Names the flow that started the PIN change; it chooses the card-PIN texts and the screen
     * navigateToPage returns to.
     */
    public String pagerFlag;
    public TextView confirmButton;
    public static final String PINFLAG = "pinFlag";
    public static final String UNIONPAY = "unionPay";
    /**
     * Describe：jump activity
     */
    public static void jumpReviseFinishActivity(Context context, String pinFlag, String pagerFlag) {
        // The "pinFlag" key equals PINFLAG, which doGetExtra uses to read the value back.
        Intent intent = IntentUtils.createIntent(context, ReviseFinishActivity.class,"pinFlag",pinFlag);
        intent.putExtra("pagerFlag",pagerFlag);
        context.startActivity(intent);
    }
    @Override
    public int createContentView() {
        return R.layout.activity_revise_success;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Returns no presenter; nothing in this class refers to one.
        return null;
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        pinFlag = getIntent().getStringExtra(PINFLAG);
        pagerFlag = getIntent().getStringExtra("pagerFlag");
    }

    @Override
    public void initView() {
        ConstraintLayout parentLayout = findViewById(R.id.cl_revise_parent_layout);
        if(parentLayout != null){
            parentLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }
        ImageView closeButton = findViewById(R.id.iv_nav_close);
        if(closeButton != null){
            closeButton.setVisibility(View.GONE);
        }
        TextView titleView = findViewById(R.id.text_header_title);
        if(titleView != null){
            // The generic title is set first so that a card-PIN pagerFlag below can overwrite it,
            // e.g. "Set " + card_pin text + " Successfully".
            if(TextUtils.equals(PINFLAG,pinFlag)){
                titleView.setText(getString(R.string.confirm_button));
            }
            if (TextUtils.equals("setCardPin", pagerFlag)) {
                titleView.setText(new StringBuilder("Set ").append(getString(R.string.card_pin)).append(" Successfully").toString());
            } else if (TextUtils.equals("resetCardPin", pagerFlag)) {
                titleView.setText(new StringBuilder("Reset ").append(getString(R.string.card_pin)).append(" Successfully").toString());
            } else if (TextUtils.equals("changeCardPin", pagerFlag)) {
                titleView.setText(new StringBuilder("Change ").append(getString(R.string.card_pin)).append(" Successfully").toString());
            }
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
        // This view holds the message line; unlike the header views it is not null-checked before
        // use.
        TextView messageText = findViewById(R.id.tv_title);
        if(TextUtils.equals(PINFLAG,pinFlag)){
            messageText.setText(R.string.pin_created_complete);
        }
        // Each card-PIN message is the card_pin string followed by a newline and the action, e.g.
        // card_pin then "set successfully".
        if (TextUtils.equals("setCardPin", pagerFlag)) {
            messageText.setText(getString(R.string.card_pin) + "\nset successfully");
        } else if (TextUtils.equals("resetCardPin", pagerFlag)) {
            messageText.setText(getString(R.string.card_pin) + "\nReset successfully");
        } else if (TextUtils.equals("changeCardPin", pagerFlag)) {
            messageText.setText(getString(R.string.card_pin) + "\nchanged successfully");
        }
        confirmButton = findViewById(R.id.admin_batch_button_left);
        // An unmatched pinFlag leaves the layout's default button text.
        if(TextUtils.equals(PINFLAG,pinFlag)){
            confirmButton.setText(R.string.register_account);
        }else if(TextUtils.equals(UNIONPAY,pinFlag)){
            confirmButton.setText(R.string.nfc_union_pay_title);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPage();
            }
        });
    }
    /**
     * CLEAR_TOP brings an existing instance of the destination forward and removes the activities
     * above it, and SINGLE_TOP reuses that instance instead of creating another. An unknown or
     * null pagerFlag starts nothing, but this screen still finishes.
     */
    public final void navigateToPage(){
        if(TextUtils.equals("paymentForget",pagerFlag)){//payment forget pin
            Intent intent = new Intent(mContext,QrPaymentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Started through mContext instead of the activity, with the same flags as the other
            // branches.
            mContext.startActivity(intent);
        }else if(TextUtils.equals(pagerFlag,"authForget")){//auth forget pin
            Intent intent = new Intent(mContext, AuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if (TextUtils.equals("cardStatusForget", pagerFlag)) {// cardStatus forget pin
            Intent intent = new Intent(mContext, UnionPayCarStateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(TextUtils.equals("cardStart",pagerFlag)){//card start forget pin
            Intent intent = new Intent(mContext, UnionPayRegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(TextUtils.equals("unionPayment",pagerFlag)){//union payment
            Intent intent = new Intent(mContext, UnionPaymentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(TextUtils.equals("couponForget",pagerFlag)){//coupon
            Intent intent = new Intent(mContext, CouponActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(TextUtils.equals("walletForget",pagerFlag)){//e-wallet prepaid
            Intent intent = new Intent(mContext, DownWalletActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(TextUtils.equals("viewCardNoForget",pagerFlag)){
            Intent intent = new Intent(mContext, CardDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(TextUtils.equals("setAutoTopUp",pagerFlag)){
            Intent intent = new Intent(mContext, SetAutoTopUpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(TextUtils.equals("showAutoTopUp",pagerFlag)){
            Intent intent = new Intent(mContext, ShowTopUpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(TextUtils.equals("setAutoDownWallet",pagerFlag)){
            Intent intent = new Intent(mContext, AutoDownWalletSettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (TextUtils.equals("setCardPin", pagerFlag)) {
            Intent intent = new Intent(mContext, NfcPaySettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Only setCardPin adds isSetCardPin; reset and change return to the same settings
            // screen without it.
            intent.putExtra("isSetCardPin", true);
            startActivity(intent);
        } else if (TextUtils.equals("resetCardPin", pagerFlag)
                || TextUtils.equals("changeCardPin", pagerFlag)) {
            Intent intent = new Intent(mContext, NfcPaySettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (TextUtils.equals("preAuthDetail", pagerFlag)) {
            Intent intent = new Intent(mContext, HistoryDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Runs after every branch, so this confirmation screen never stays on the back stack.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and navigateToPage still starts the destination, so
        // back takes the user to the same screen as the confirm button.
        super.onBackPressed();
        navigateToPage();
    }
}
