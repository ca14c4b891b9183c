/*
 * Card management fragment that is also the password dialog's callback and the card presenter's
 * view. initView queries the current card flag through HttpCommon, and showHint sets the switch
 * from the answer. Toggling the switch sends updateCardFlag, whose result comes back as
 * updateCardFlagSuccess or, on failure, showProgress. Deleting opens a reused ActionDialog, and
 * the password from carInfoSheet goes to verifyPayPassword. hideProgress does the local cleanup
 * after a delete, and requestFail reports failed requests. Every view callback posts its work to
 * the UI thread and does nothing once the fragment has no activity.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.api.TokenState;
import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.authcode.CardApiClient;
import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.crypto.CryptoUtils;
import com.valdenix.hcesdk.exception.NoCardException;
import com.valdenix.hcesdk.format.CardNumberGrouper;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.store.CardFlagStore;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.unionay.UnionSuccessActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONObject;

/**
 * Card management screen: shows card details, toggles the card flag through the switch, and runs
 * the delete flow (confirm dialog, payment password, verify, then delete the local token).
 */
public class CardManageFragment extends BaseFragment implements View.OnClickListener, PasswordDialogFragment.PasswordCallback, CardFlagView {

    /**
     * The view fields are bound in initView and are null before that; the callbacks below use
     * them.
     */
    public TextView cardNoView;
    public TextView cardStatusHintView;
    public SwitchButton cardSwitch;
    public TextView deleteButton;
    public TextView validDateView;
    public TextView cvnView;
    public TextView fullNameView;
    public TextView approveDateView;
    public TextView expireDateView;
    /**
     * Set by fillCardDetails and null until it runs; each delete click rewrites it to two
     * decimals.
     */
    public String deleteCardFee;
    /**
     * Created on the first delete click and reused for every later click.
     */
    public ActionDialog actionDialog;
    /** 注销 */
    public PasswordDialogFragment carInfoSheet;

    /**
     * Built from the fragment's context field; every cast below assumes this is a CardPresenter.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return new CardPresenter(context);
    }

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_card_manage;
    }

    @Override
    public void initListener() {
        deleteButton.setOnClickListener(this);
        // The listener fires after the switch has already flipped, so isChecked() here is the new
        // state the user asked for.
        cardSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The spinner is cleared by whichever callback answers the update:
                // updateCardFlagSuccess or showProgress.
                showLoading();

                // Checked sends flag "1", unchecked sends "2"; showHint maps "1" back to checked.
                if (cardSwitch.isChecked()) {
                    CardPresenter cardPresenter = (CardPresenter) presenter;
                    // A new callback is made for each request, holding only the presenter.
                    cardPresenter.cardService.updateCardFlag("1", new CardFlagSwitchCallback(cardPresenter));
                } else {
                    CardPresenter cardPresenter = (CardPresenter) presenter;
                    cardPresenter.cardService.updateCardFlag("2", new CardFlagSwitchCallback(cardPresenter));
                }
            }
        });
    }

    /**
     * Called from a network callback, so the UI work is posted to the main thread; nothing happens
     * if the fragment is detached.
     */
    @Override
    public void updateCardFlagSuccess() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoading();
                    // The switch already shows the new state, so this keeps it as it is.
                    cardSwitch.setChecked(cardSwitch.isChecked());
                    // Stores the string form of the negated switch state, e.g. checked gives
                    // "false".
                    CardFlagStore.getInstance().setCardFlag(!cardSwitch.isChecked() + "");
                }
            });
        }
    }

    /**
     * Binds views, then starts the card flag query at once; the spinner stays until showHint or a
     * failure path dismisses it.
     */
    @Override
    public void initView(View view) {
        cardNoView = view.findViewById(R.id.cardNoView);
        validDateView = view.findViewById(R.id.cardValidDateView);
        cvnView = view.findViewById(R.id.cvnView);
        fullNameView = view.findViewById(R.id.fullNameView);
        approveDateView = view.findViewById(R.id.approveDateView);
        expireDateView = view.findViewById(R.id.expireDateView);
        cardStatusHintView = view.findViewById(R.id.cardStatusHintView);
        cardSwitch = view.findViewById(R.id.cardSwitch);
        deleteButton = view.findViewById(R.id.deleteButton);
        showLoading();
        CardPresenter cardPresenter = (CardPresenter) presenter;
        CardApiClient apiClient = cardPresenter.cardService;
        CardFlagCallBack callback = new CardFlagCallBack(cardPresenter);
        // No fields are added to the parameters before posting.
        RequestParams params = new RequestParams<>();
        // The 10 is the request id passed to the HTTP layer.
        new HttpCommon(apiClient.context, callback).post(params, ApiUrls.QUERY_CARD_FLAG, 10);
    }

    /**
     * Any flag other than "1", including null, leaves the switch off.
     */
    @Override
    public void showHint(String flag) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoading();

                    // The switch is set directly to the server's state; it is not toggled relative
                    // to its current position.
                    if ("1".equals(flag)) {
                        cardSwitch.setChecked(true);
                    } else {
                        cardSwitch.setChecked(false);
                    }
                }
            });
        }
    }

    /**
     * formatCardNo to xxxx xxxx xxxx xxxx xxx
     */
    public final String formatCardNo(final String origin) {
        // The ranges [0,4), [4,8), [8,12) and [12,16) are each appended with a space separator,
        // and CryptoUtils.appendRest adds the characters from index 16 on and returns the final
        // string.
        StringBuilder sb = new StringBuilder();
        CardNumberGrouper.appendGroup(origin, 0, 4, sb, " ");
        CardNumberGrouper.appendGroup(origin, 4, 8, sb, " ");
        CardNumberGrouper.appendGroup(origin, 8, 12, sb, " ");
        CardNumberGrouper.appendGroup(origin, 12, 16, sb, " ");
        return CryptoUtils.appendRest(origin, 16, sb);
    }

    /**
     * The dialog is built once and reused; its message is updated on every click.
     */
    @Override
    public void onClick(View v) {
        // Only the delete button is handled; any other id falls through to default.
        int id = v.getId();
        switch (id) {
            case R.id.deleteButton:
                // Both listeners receive this fragment, so the dialog's buttons call back into it.
                if (actionDialog == null) {
                    actionDialog = new ActionDialog(context);
                    actionDialog.leftListener = new DialogLeftListener(this);
                    actionDialog.rightListener = new DialogRightListener(this);
                }
                actionDialog.show();
                actionDialog.setTitleText(getResources().getString(R.string.card_information_cancel));

                // With no fee loaded yet, the dialog keeps its previous or default message.
                if (!TextUtils.isEmpty(deleteCardFee)) {
                    // Normalises the fee to two decimals so the zero check below matches "0.00"
                    // exactly.
                    deleteCardFee = BigDecimalUtils.getStandardAmount(deleteCardFee, 2, 4);
                    String formatFee = "";
                    // A zero fee shows the plain cancel text; any other fee is put into the
                    // card_cancel_title format, for example "5" shown as "5.00".
                    if (TextUtils.equals(deleteCardFee, "0.00")) {
                        formatFee = getResources().getString(R.string.card_cancel_desc);
                    } else {
                        formatFee = String.format(getResources().getString(R.string.card_cancel_title), deleteCardFee);
                    }
                    actionDialog.setMessageText(formatFee);
                }
                actionDialog.setLeftButtonText(getResources().getString(R.string.idv_cancel));
                actionDialog.setRightButtonText(getResources().getString(R.string.ok_1f));
                actionDialog.setLeftButtonColor(getResources().getColor(R.color.black));
                break;
            default:
                break;
        }
    }

    /**
     * Fills the detail views from a JSON string; any parse error is only logged, leaving the views
     * as they were.
     */
    public void fillCardDetails(String result) {
        try {
            JSONObject json = new JSONObject(result);
            json.toString();
            // "N/A" is shown only when the key is absent; a present but empty cardNo shows empty
            // text.
            String cardNo = "N/A";
            if (json.has("cardNo")) {
                cardNo = json.optString("cardNo");
                if (!TextUtils.isEmpty(cardNo)) {
                    cardNo = formatCardNo(cardNo);
                }
            }
            cardNoView.setText(cardNo);

            // approveDate, expirateDate, fullName, cvn2 and validDate show empty text when absent,
            // because optString returns "" for a missing key.
            String approveDate = json.optString("approveDate");
            approveDateView.setText(approveDate);

            String expireDate = json.optString("expirateDate");
            expireDateView.setText(expireDate);

            String fullName = json.optString("fullName");
            fullNameView.setText(fullName);

            String containerID = json.optString("cvn2");
            cvnView.setText(containerID);

            String validDate = json.optString("validDate");
            // Strips backslashes that the server may send inside the date, e.g. "12\/25" becomes
            // "12/25".
            validDate = validDate.replace("\\", "");
            validDateView.setText(validDate);

            // Kept for the delete dialog; a missing key gives "", which onClick treats as having
            // no fee.
            deleteCardFee = json.optString("deleteCardFee");

            // optString gives "" and not null for a missing key, so the String switch cannot throw
            // and falls to default instead.
            String cardStatus = json.optString("cardStatus");
            // Only statuses 1, 3 and 6 show the switch and its hint; every other value hides both.
            switch (cardStatus) {
                case "1":
                case "3":
                case "6":
                    cardStatusHintView.setVisibility(View.VISIBLE);
                    cardSwitch.setVisibility(View.VISIBLE);
                    break;
                case "2":
                case "4":
                case "5":
                default:
                    cardStatusHintView.setVisibility(View.GONE);
                    cardSwitch.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            // Catches Exception and not only JSONException, so a failure in formatCardNo is also
            // just printed; views set before the failure keep their new text.
            e.printStackTrace();
        }
    }

    /**
     * Closes the password sheet, then opens the forgot-password screen with the tag
     * "cardStatusForget".
     */
    @Override
    public void forgotCallBack() {
        if (carInfoSheet != null) {
            carInfoSheet.dismiss();
        }
        ForgotCodeActivity.jumpForgotCodeActivity(context, "cardStatusForget");
    }

    @Override
    public void fail() {
        // Only closes the password sheet; no message is shown.
        if (carInfoSheet != null) {
            carInfoSheet.dismiss();
        }
    }

    /**
     * The password dialog hands over the entered password; it is verified before the card is
     * unbound.
     */
    @Override
    public void success(String num) {
        // Both requestFail and hideProgress dismiss this spinner.
        showLoading();
        CardPresenter cardPresenter = (CardPresenter) presenter;
        // The entered password goes both to the request and to CardActionCallback; the callback's
        // third argument is null here.
        cardPresenter.cardService.verifyPayPassword(num, new CardActionCallback(cardPresenter, num, null));

    }

    /**
     * Clears the password input so the user can retry after a failed request.
     */
    @Override
    public void requestFail(String msg) {
        if (getActivity() != null) {
            // Copied into a final local so the Runnable can capture it.
            final String error = msg;
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoading();
                    if (carInfoSheet != null) {
                        carInfoSheet.cancelPasswordInput();
                    }
                    NewToastUtils.show(context, error);
                }
            });
        }
    }

    /**
     * Used as the failure path of the flag update: it flips the switch back to undo the optimistic
     * toggle.
     */
    @Override
    public void showProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoading();
                    // Negates the current position, which returns the switch to where it was
                    // before the user's toggle.
                    cardSwitch.setChecked(!cardSwitch.isChecked());
                }
            });
        }
    }

    /**
     * Used as the success path of the delete flow: clears local NFC preferences, marks the default
     * token deleted, shows the success screen and closes this activity.
     */
    @Override
    public void hideProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoading();
                    if (carInfoSheet != null) {
                        carInfoSheet.dismiss();
                    }
                    try {
                        // Mode 0 is Context.MODE_PRIVATE; every key in the "nfc_pref" file is
                        // removed, and apply writes the change asynchronously.
                        getActivity().getSharedPreferences("nfc_pref", 0).edit().clear().apply();
                        // With no card, NoCardException is caught, so the success screen still
                        // opens.
                        HceApiService.getInstance().lifecycleManagement(HceApiService.getInstance().getDefaultToken().getTokenID(), TokenState.DELETED);

                    } catch (NoCardException e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    UnionSuccessActivity.jumpUnionSuccessActivity(context, "cancelCardFinish");

                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
