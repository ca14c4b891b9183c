/*
 * Lets the user pick one of their saved cards, delete it, or pay with it for a top-up transaction.
 * Card data arrives either as a parcelable list or as a single card number and expiry. doGetExtra
 * settles on a selected card, initDate draws it masked, and setSelectCard can change the selection
 * while the card popup is open. Submitting asks the presenter for a signature, and
 * signatureSuccess hands the response to BankWebViewActivity. A successful delete sends the user
 * back to CreditDebitActivity for the same transaction flow number.
 */
package my.gov.norlenix.paybills.topup;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.bankcard.BankCardPopup;
import com.valdenix.hcesdk.bankcard.BankDetailsPresenter;
import com.valdenix.hcesdk.bankcard.DeleteCardCallback;
import com.valdenix.hcesdk.bankcard.DeleteCardView;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.utils.NewToastUtils;

public class BankDetailsActivity extends BaseSuperActivity<DeleteCardView, BankDetailsPresenter> implements View.OnClickListener, DeleteCardView, TextWatcher {

    /**
     * Intent extra keys shared by the launch helpers and doGetExtra; TRANFLOWNO holds the same
     * text that doGetExtra reads as a literal.
     */
    public static final String CARDLIST = "cardList";
    public static final String CARNO = "carNo";
    public static final String EXPIRATIONTIME = "expirationTime";
    public static final String TRANFLOWNO = "tranFlowNo";
    public ImageView helpButton;
    public ImageView backButton;
    public ConstraintLayout cardSelectLayout;
    public TextView cardNoText;
    public EditText cardInput;
    public TextView submitButton;
    /**
     * Cards offered in the popup; the entry whose default status is "0" is the one shown as
     * selected.
     */
    public ArrayList<BankCardBean> mBankList;
    public String tranFlowNo;
    public String cardType;

    /**
     * Created on each tap of the card area and dismissed by setSelectCard, so that method needs a
     * popup to have been shown first.
     */
    public BankCardPopup mPopWin;
    public String expirationTime;
    public ConstraintLayout rootLayout;
    public TextView expirationText;
    public String bankNo;
    public String topupNo;
    public DoubleButtonDialog confirmDialog;

    /**
     * Single-card launch: no list is passed, so doGetExtra starts from an empty list and uses the
     * card number and expiry extras.
     */
    public static void jumpBankDetailsActivity(Context context, String tranFlowNo, String cardNo, String expirationTime) {
        Intent intent = IntentUtils.createIntent(context, BankDetailsActivity.class, CARNO, cardNo);
        intent.putExtra(EXPIRATIONTIME, expirationTime);
        intent.putExtra(TRANFLOWNO, tranFlowNo);
        context.startActivity(intent);
    }

    public static void jumpBankDetailsActivity(Context context, String tranFlowNo, ArrayList<BankCardBean> mBankList) {
        Intent intent = new Intent(context, BankDetailsActivity.class);
        intent.putParcelableArrayListExtra(CARDLIST, mBankList);
        intent.putExtra(TRANFLOWNO, tranFlowNo);
        context.startActivity(intent);
    }


    @Override
    public void doGetExtra() {
        super.doGetExtra();
        tranFlowNo = getIntent().getStringExtra("tranFlowNo");
        mBankList = getIntent().getParcelableArrayListExtra(CARDLIST);
        // A missing list means the single-card launch was used; only then are the card number and
        // expiry extras read.
        if (mBankList == null) {
            mBankList = new ArrayList<>();
            bankNo = getIntent().getStringExtra(CARNO);
            expirationTime = getIntent().getStringExtra(EXPIRATIONTIME);
        }
        // Picks the card whose default status is "0". If several match, the last one wins, because
        // every match overwrites the fields. With the empty single-card list nothing runs, and
        // topupNo and cardType stay null.
        for (BankCardBean cardBean : mBankList) {
            if ("0".equals(cardBean.getDefaultStatus())) {
                bankNo = cardBean.getBankNo();
                topupNo = cardBean.getTopupNo();
                cardType = cardBean.getCardType();
                expirationTime = cardBean.getExpirationTime();
            }
        }
        // With no card number yet, the first card is marked default and selected. For example, two
        // cards both with status "1" select the first. This step needs a non-empty list, since
        // get(0) on an empty list throws IndexOutOfBoundsException.
        if (TextUtils.isEmpty(bankNo)) {
            mBankList.get(0).setDefaultStatus("0");
            bankNo = mBankList.get(0).getBankNo();
            topupNo = mBankList.get(0).getTopupNo();
            cardType = mBankList.get(0).getCardType();
            expirationTime = mBankList.get(0).getExpirationTime();
        }
    }

    /**
     * Requests a "VISA" signature for the flow with empty card fields and "N" as the last
     * argument. The submit button instead sends the selected card's number, top-up number and
     * expiry.
     */
    public void Signature(String tranFlowNo) {
        showLoading();
        mPresenter.requestSignature(tranFlowNo, "VISA", "", "", "", "", null, "N");
    }

    /**
     * Opens the bank web page with the signature response and this flow number, then finishes, so
     * going back does not return to card selection.
     */
    @Override
    public void signatureSuccess(String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                BankWebViewActivity.jumpBankWebViewActivity(mContext, response, tranFlowNo, "", "", true);
                finish();
            }
        });
    }

    @Override
    public void requestFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * After a delete, reopens CreditDebitActivity for the same flow and closes this page, instead
     * of removing the card from mBankList here.
     */
    @Override
    public void deleteCarSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                CreditDebitActivity.jumpCreditDebitActivity(mContext, tranFlowNo);
                finish();
            }
        });
    }

    @Override
    public int createContentView() {
        return R.layout.activity_bank_details;
    }

    @Override
    public BankDetailsPresenter createPresenter() {
        return new BankDetailsPresenter(mContext);
    }

    @Override
    public void initDate() {
        super.initDate();
        // Fields left empty by doGetExtra are not written, so those views keep what the layout
        // shows.
        if (!TextUtils.isEmpty(expirationTime)) {
            expirationText.setText(expirationTime);
        }
        if (!TextUtils.isEmpty(bankNo)) {
            String cardNo = maskCardNo(bankNo);
            cardNoText.setText(cardNo);
        }
        if ("1".equals(cardType)) {
            cardSelectLayout.setBackgroundResource(R.mipmap.pay_icon_master);
        } else if ("0".equals(cardType)) {
            cardSelectLayout.setBackgroundResource(R.mipmap.pay_icon_master);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        helpButton.setOnClickListener(this);
        cardInput.addTextChangedListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cardSelectLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ConstraintLayout title = findViewById(R.id.title);
        title.setBackgroundResource(R.color.color_f5931e);
        // The right icon acts as a close button; onClick finishes the page when it is tapped.
        backButton = findViewById(R.id.iconRightImg);
        backButton.setImageResource(R.mipmap.close);
        TextView titleName = findViewById(R.id.tvTitle);
        titleName.setText(R.string.topup);
        titleName.setTextColor(getResources().getColor(R.color.white));
        helpButton = findViewById(R.id.iconHelp);
        expirationText = findViewById(R.id.cardExpired);
        cardNoText = findViewById(R.id.cardNumber);
        cardInput = findViewById(R.id.inputCVV);
        submitButton = findViewById(R.id.submitBtn);
        cardSelectLayout = findViewById(R.id.cardLayout);
        rootLayout = findViewById(R.id.rootLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iconRightImg:
                finish();
                break;
            // Despite its id, the help icon opens a confirmation that deletes the selected card
            // once the right button is tapped.
            case R.id.iconHelp:
                confirmDialog = new DoubleButtonDialog(mContext);
                confirmDialog.show();
                confirmDialog.setDialogTitle(getResources().getString(R.string.are_you_sure_payment));
                confirmDialog.setLeftText(getResources().getString(R.string.qx));
                confirmDialog.setRightText(getResources().getString(R.string.yes_text));
                confirmDialog.setLeftTextColor(getResources().getColor(R.color.color_999999));
                confirmDialog.rightListener = new DoubleButtonDialog.RightActionCallback() {
                    @Override
                    public void rightBack() {
                        showLoading();
                        // Delete the selected card
                        HashMap map = new HashMap<>();
                        // Spaces are stripped from the card number before it is sent, while the
                        // unmodified bankNo is passed to DeleteCardCallback.
                        map.put("cardNo", bankNo.replace(" ", ""));
                        map.put("topUpNo", topupNo);
                        new HttpCommon((Context) mPresenter.httpService.context, new DeleteCardCallback(mPresenter, bankNo))
                                .post(map, ApiUrls.DELETE_CARD, 4);

                    }
                };
                break;
            case R.id.cardLayout:
                // Each tap builds a fresh popup from the current list and flow number and shows it
                // at the bottom of the root layout.
                mPopWin = new BankCardPopup(BankDetailsActivity.this, mBankList, tranFlowNo);
                mPopWin.setAnimationStyle(R.style.AnimationBottomFade);
                mPopWin.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.submitBtn:
                showLoading();
                // Sends the currently selected card's number, top-up number and expiry, with null
                // as the last argument where the Signature method passes "N".
                mPresenter.requestSignature(tranFlowNo, "VISA", bankNo, topupNo, expirationTime, "", null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the given card the current one, redraws its expiry and masked number, and closes the
     * popup; the default status flags in mBankList are left as they were.
     */
    public void setSelectCard(BankCardBean cardBean) {
        expirationTime = cardBean.getExpirationTime();
        bankNo = cardBean.getBankNo();
        topupNo = cardBean.getTopupNo();
        if ("1".equals(cardBean.getCardType())) {
            cardSelectLayout.setBackgroundResource(R.mipmap.pay_icon_master);
        } else if ("0".equals(cardBean.getCardType())) {
            cardSelectLayout.setBackgroundResource(R.mipmap.pay_icon_master);
        }
        expirationText.setText(expirationTime);
        String cardNo = maskCardNo(bankNo);
        cardNoText.setText(cardNo);
        mPopWin.dismiss();
    }

    /**
     * Keeps only the last four characters behind a fixed mask: "4111222233334444" becomes "****
     * **** **** 4444", and "12345" becomes "**** **** **** 2345". Null or empty input gives "",
     * and four characters or fewer come back unchanged.
     */
    public final String maskCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) return "";
        if (cardNo.length() < 5) return cardNo;
        String last = cardNo.substring(cardNo.length() - 4);
        return StringUtils.concat("**** **** **** ", last);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
