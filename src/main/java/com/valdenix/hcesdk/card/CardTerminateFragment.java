/*
 * Shows the details of a terminated card from a JSON string passed through newInstance, with phone
 * and email links to bank support and a next button that moves on to the card state screen.
 * initView reads the "jsonData" argument and binds all views, including nextButton; initListener
 * and initDate use those fields, so initView must run first. initDate copies one JSON key into
 * each text view, and onClick dispatches by view id. The fragment has no presenter.
 */
package com.valdenix.hcesdk.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.crypto.CryptoUtils;
import com.valdenix.hcesdk.format.CardNumberGrouper;
import com.valdenix.hcesdk.text.StringHelper;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;

import org.json.JSONObject;

public class CardTerminateFragment extends BaseFragment implements View.OnClickListener {

    public TextView cardNoView;
    public TextView validDateView;
    public TextView fullNameView;
    public TextView approveDateView;
    public TextView expireDateView;
    public TextView terminateDateView;

    public TextView phoneText;
    public ImageView phoneIcon;
    public TextView emailText;
    public ImageView emailIcon;

    public String jsonData;
    /**
     * Used as the start index of the first digit group in formatCardNo.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Bound in initView; tapping it leaves this screen for the card state activity.
     */
    public TextView nextButton;

    @Override
    public BasePresenter2 createPresenter() {
        // Returning null means no presenter backs this fragment.
        return null;
    }

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_card_status_terminate;

    }

    @Override
    public void initListener() {
        phoneText.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        emailText.setOnClickListener(this);
        emailIcon.setOnClickListener(this);
        // Each clickable view must have been found in initView, or this call throws on a null
        // view.
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // When arguments are missing jsonData stays null, the parse in initDate fails and is
        // caught, and the views stay empty.
        if (bundle != null) {
            jsonData = bundle.getString("jsonData");
        }
        cardNoView = view.findViewById(R.id.cardNoView);
        validDateView = view.findViewById(R.id.validDateView);
        fullNameView = view.findViewById(R.id.fullNameView);
        approveDateView = view.findViewById(R.id.approveDateView);
        expireDateView = view.findViewById(R.id.expireDateView);
        terminateDateView = view.findViewById(R.id.terminateDateView);
        nextButton = view.findViewById(R.id.nextButton);
        phoneText = view.findViewById(R.id.phoneText);
        phoneIcon = view.findViewById(R.id.phoneIcon);

        emailText = view.findViewById(R.id.emailText);
        emailIcon = view.findViewById(R.id.emailIcon);
    }

    @Override
    public void initDate() {
        try {
            JSONObject json = new JSONObject(jsonData);
            // "N/A" appears only if the key is missing; an empty cardNo is displayed as empty.
            String cardNo = "N/A";
            if (json.has("cardNo")) {
                cardNo = json.optString("cardNo");
                if (!TextUtils.isEmpty(cardNo)) {
                    cardNo = formatCardNo(cardNo);
                }
            }
            cardNoView.setText(cardNo);
            String status = json.optString("approveDate");
            approveDateView.setText(status);
            status = json.optString("expirateDate");
            expireDateView.setText(status);
            status = json.optString("terminateDate");
            terminateDateView.setText(status);
            status = json.optString("fullName");
            fullNameView.setText(status);
            // Unlike the suspend screen, backslashes in validDate are shown as they are.
            status = json.optString("validDate");
            validDateView.setText(status);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * formatCardNo to xxxx xxxx xxxx xxxx xxx
     */
    public final String formatCardNo(final String origin) {
        // Builds four space-separated groups from index ranges 0-4, 4-8, 8-12 and 12-16, then
        // appendRest appends the characters from index 16 on. Shorter inputs are handled by those
        // helpers.
        StringBuilder sb = new StringBuilder();
        CardNumberGrouper.appendGroup(origin, DEFAULT_VALUE, 4, sb, " ");
        CardNumberGrouper.appendGroup(origin, 4, 8, sb, " ");
        CardNumberGrouper.appendGroup(origin, 8, 12, sb, " ");
        CardNumberGrouper.appendGroup(origin, 12, 16, sb, " ");
        return CryptoUtils.appendRest(origin, 16, sb);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.nextButton:
                // Hands the same JSON string on to the card state activity, with null as the
                // second argument.
                UnionPayCarStateActivity.jumpUnionPayCarStateActivity(context, null, jsonData);

                {
                    // getActivity() is null once the fragment is detached, so the host activity is
                    // finished only when still attached.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.phoneIcon:
            case R.id.phoneText:
                // The dialer opens with the support number pre-filled; the user still has to place
                // the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse(StringHelper.withPrefix("tel:").append(getResources().getString(R.string.bank_support_number)).toString()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            case R.id.emailIcon:
            case R.id.emailText:
                // Caught so that a device without a mail app logs the failure instead of crashing.
                try {
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse("mailto:" + getString(R.string.bank_support_email)));
                    // The mail opens with empty subject and body.
                    data.putExtra(Intent.EXTRA_SUBJECT, "");
                    data.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    public static CardTerminateFragment newInstance(String jsonData) {
        Bundle bundle = new Bundle();
        // This key has to match the one read in initView.
        bundle.putString("jsonData", jsonData);
        CardTerminateFragment fragment = new CardTerminateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
