/*
 * Renders one card's JSON, passed through the "jsonData" argument, into the detail texts and
 * drives renewal. The fee button opens an ActionDialog whose confirm action shows the
 * PasswordDialogFragment, and the typed password comes back to success, which encrypts it and
 * posts the renew request. The outcome returns through renewCardSuccess or requestFail, which post
 * to the UI thread, clear the loading view and then either hand the response to renewCallback or
 * reset the password input and show a toast. RenewCancelListener and RenewConfirmListener read and
 * write optionDialog and passwordDialog directly, so those fields must stay public and current.
 */
package com.valdenix.hcesdk.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.utils.KeyUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.authcode.CardApiClient;
import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.format.CardNumberGrouper;
import com.valdenix.hcesdk.crypto.CryptoUtils;
import com.valdenix.hcesdk.text.StringBuilderUtils;

/**
 * Shows card details and lets the user renew the card after confirming the fee and entering the
 * payment password.
 */
public class CardRenewFragment extends BaseFragment implements View.OnClickListener, RenewCardView, PasswordDialogFragment.PasswordCallback {
    /**
     * Filled once by initDate from the card JSON; null until initView binds them.
     */
    public TextView cardNoText;
    public TextView approveDateText;
    public TextView validDateText;
    public TextView holderNameText;
    public TextView expiryDateText;

    /**
     * Starts the renewal flow; see the submitButton case in onClick.
     */
    public TextView feeButton;

    public TextView phoneButton;
    public ImageView phoneIcon;
    public TextView emailButton;
    public ImageView emailIcon;

    /**
     * Raw card JSON; onClick parses it again on every fee click to read openCardFee, so it must
     * still hold that field after initDate.
     */
    public String cardJson;

    /**
     * Stays null until the first confirm in RenewConfirmListener and is then reused, which is why
     * requestFail, fail and forgotCallBack check it for null.
     */
    public PasswordDialogFragment passwordDialog;

    /**
     * Replaced on every fee click; the cancel and confirm listeners dismiss whichever instance
     * this field holds when they run.
     */
    public ActionDialog optionDialog;

    /**
     * Set by the host; when null, a successful renewal only clears the loading view.
     */
    public RenewCallback renewCallback;

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_card_detail2;
    }

    /**
     * Each step depends on the previous ones, so an exception part way leaves the later views with
     * their old text.
     */
    @Override
    public void initDate() {
        try {
            // cardJson comes from the "jsonData" argument; if it is null or malformed, the broad
            // catch leaves all fields empty.
            JSONObject cardObj = new JSONObject(cardJson);

            String cardNo;
            // A missing key shows "N/A"; an empty value is shown as it is, without masking.
            if (cardObj.has("cardNo")) {

                cardNo = cardObj.optString("cardNo");

                if (!TextUtils.isEmpty(cardNo)) {
                    cardNo = maskCardNumber(cardNo);
                }

            } else {
                cardNo = "N/A";
            }

            cardNoText.setText(cardNo);

            // optString returns "" for a missing key, so absent dates and names show blank, unlike
            // the card number, which shows "N/A".
            String approveDate = cardObj.optString("approveDate");
            approveDateText.setText(approveDate);

            String expiryDate = cardObj.optString("expirateDate");
            expiryDateText.setText(expiryDate);

            String holderName = cardObj.optString("fullName");
            holderNameText.setText(holderName);

            String validDate = cardObj.optString("validDate");

            // Strips backslashes from the valid date, so a value like "12\/28" is shown as
            // "12/28".
            validDate = validDate.replace("\\","");
            validDateText.setText(validDate);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Each icon shares its button's handler, which is why onClick groups their ids in pairs.
        phoneButton.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        emailIcon.setOnClickListener(this);
        feeButton.setOnClickListener(this);


    }

    @Override
    public void initView(View view) {
        // Without arguments, for example when the fragment is not made through newInstance,
        // cardJson stays null and the parse in initDate fails inside its catch-all.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read here rather than in initDate so cardJson is set before initDate parses it.
            cardJson = bundle.getString("jsonData");
        }

        cardNoText = view.findViewById(R.id.cardNoText);
        validDateText = view.findViewById(R.id.validDateText);
        holderNameText = view.findViewById(R.id.holderNameText);
        approveDateText = view.findViewById(R.id.approveDateText);
        expiryDateText = view.findViewById(R.id.expiryDateText);

        // The renewal fee button uses the submitButton id, which onClick dispatches on.
        feeButton = view.findViewById(R.id.submitButton);
        phoneButton = view.findViewById(R.id.phoneButton);
        phoneIcon = view.findViewById(R.id.phoneIcon);
        emailButton = view.findViewById(R.id.emailButton);
        emailIcon = view.findViewById(R.id.emailIcon);
    }

    @Override
    public BasePresenter2 createPresenter() {
        // success casts presenter back to CardRenewPresenter, so this return type and that cast
        // must change together.
        return new CardRenewPresenter(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.phoneButton:
            case R.id.phoneIcon: {

                // ACTION_DIAL only fills the dialer with "tel:" plus the hotline number; the user
                // still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(StringBuilderUtils.prefixBuilder("tel:").append(getResources().getString(R.string.str_customer_service_hotline_no)).toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case R.id.emailButton:
            case R.id.emailIcon: {
                // startActivity throws when no app handles mailto; that failure is only logged and
                // the click does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + getString(R.string.str_customer_service_email_address)));

                    // The empty subject and body leave the mail for the user to write.
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.submitButton: {
                // A new dialog on every click; the listeners reach it through optionDialog, which
                // is set here before either can run.
                optionDialog = new ActionDialog(context);
                optionDialog.leftListener = new RenewCancelListener(this);
                optionDialog.rightListener = new RenewConfirmListener(this);
                // The dialog is shown before its texts are set.
                optionDialog.show();
                optionDialog.setTitleText(getResources().getString((R.string.card_fee_tip)));
                try {

                    // If cardJson does not parse, the JSONException is logged and the dialog stays
                    // up with title and buttons but no message.
                    JSONObject cardObj = new JSONObject(cardJson);
                    String openCardFee = cardObj.optString("openCardFee");

                    String message;
                    // Only the exact string "0.00" counts as free; this value is not normalised,
                    // so "0" shows the fee format.
                    if (TextUtils.equals(openCardFee, "0.00")) {
                        message = getResources().getString(R.string.str_card_renew_fee_0);
                    } else {
                        // For example, openCardFee "5.00" is inserted into card_fee_format; a
                        // missing key puts "" there.
                        message = String.format(getResources().getString(R.string.card_fee_format), openCardFee);
                    }

                    optionDialog.setMessageText(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                optionDialog.setLeftButtonText(getResources().getString(R.string.str_cancel));
                optionDialog.setRightButtonText(getResources().getString(R.string.str_confirm));
                optionDialog.setLeftButtonColor(getResources().getColor(R.color.pink));
                break;
            }
        }
    }

    @Override
    public void renewCardSuccess(String response) {

        // When the fragment is detached, getActivity is null and the result is dropped without
        // clearing the loading view.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();

                    if (renewCallback != null) {
                        renewCallback.renewCardSuccess(response);
                    }

                }
            });
        }
    }

    @Override
    public void requestFail(String message) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    // The password dialog is not dismissed here; it stays open with its input
                    // reset through cancelPasswordInput, and message is shown as a toast.
                    if (passwordDialog != null) {
                        passwordDialog.cancelPasswordInput();
                    }
                    NewToastUtils.show(context, message);

                }
            });
        }

    }

    @Override
    public void fail() {
        // Unlike requestFail, runs on the calling thread and only closes the password dialog,
        // leaving loading and messages untouched.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    @Override
    public void forgotCallBack() {
        // The dialog is closed before the forgot-password screen opens with the tag
        // "cardStatusForget".
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        ForgotCodeActivity.jumpForgotCodeActivity(context, "cardStatusForget");
    }

    @Override
    public void success(String password) {
        // Cleared again by renewCardSuccess or requestFail once the callback answers.
        showLoading();

        // Safe only because createPresenter returns a CardRenewPresenter.
        CardRenewPresenter presenter = (CardRenewPresenter) this.presenter;
        // The device id and the encrypted payPwd are the request's only two fields.
        String deviceId = CommonUtils.getDeviceId(context);
        CardApiClient cardService = presenter.cardService;
        CardRenewCallback callBack = new CardRenewCallback(presenter);
        RequestParams params = CustomerParamMaps.paramsOf("deviceId", deviceId);
        // The payment password is encrypted with the BK3 key before it is sent
        params.put("payPwd", AesEncryptor.create(KeyUtils.getBK3(cardService.context)).encrypt(password));
        // The request goes through the presenter's client context, and RenewCardCallBack reports
        // back through the presenter.
        new HttpCommon(cardService.context, callBack).post(params, ApiUrls.renewCard, 6);
    }

    /**
     * Lets the host act on a finished renewal; renewCardSuccess calls it on the UI thread with the
     * raw server response.
     */
    public interface RenewCallback {
        void renewCardSuccess(String response);
    }

    // Splits the card number into blocks of four separated by spaces
    public final String maskCardNumber(String cardNo) {

        // Grouping covers only positions 0 to 16, so any characters after the sixteenth are not
        // grouped.
        StringBuilder visibleCard = new StringBuilder();

        CardNumberGrouper.appendGroup(cardNo, 0, 4,  visibleCard, " ");
        CardNumberGrouper.appendGroup(cardNo, 4, 8,  visibleCard, " ");
        CardNumberGrouper.appendGroup(cardNo, 8, 12, visibleCard, " ");
        CardNumberGrouper.appendGroup(cardNo, 12, 16, visibleCard, " ");

        // The grouped text is passed on together with the raw number and the length 16.
        return CryptoUtils.maskTail(cardNo, 16, visibleCard);


    }

    public static CardRenewFragment newInstance(String jsonData) {
        // Arguments survive fragment re-creation, and initView reads the JSON back from this
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putString("jsonData", jsonData);
        CardRenewFragment fragment = new CardRenewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
