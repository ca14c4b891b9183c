/*
 * Shows the details of a suspended card, read from a JSON string handed in through newInstance,
 * and offers phone and email links to bank support. initView reads the "jsonData" argument and
 * binds every view; initListener and initDate use those fields, so they rely on initView having
 * run first. initDate fills each text view from one JSON key, and onClick routes taps on the phone
 * or email icon and text to the matching system intent. The fragment has no presenter.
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

import org.json.JSONObject;

public class CardSuspendFragment extends BaseFragment implements View.OnClickListener {

    public TextView cardNoView;
    public TextView validDateView;
    public TextView fullNameView;
    public TextView approveDateView;
    public TextView expireDateView;
    public TextView suspendDateView;

    public TextView phoneText;
    public ImageView phoneIcon;
    public TextView emailText;
    public ImageView emailIcon;

    public String jsonData;
    /**
     * Start index of the first digit group in formatCardNo.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // No presenter; all work happens in the fragment itself.
        return null;
    }

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_card_status_suspend;

    }

    @Override
    public void initListener() {
        phoneText.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        emailText.setOnClickListener(this);
        emailIcon.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments jsonData stays null, and initDate's parse then fails inside its catch,
        // leaving the views empty.
        if (bundle != null) {
            jsonData = bundle.getString("jsonData");
        }
        cardNoView = view.findViewById(R.id.cardNoView);
        validDateView = view.findViewById(R.id.validDateView);
        fullNameView = view.findViewById(R.id.fullNameView);
        approveDateView = view.findViewById(R.id.approveDateView);
        suspendDateView = view.findViewById(R.id.suspendDateView);
        expireDateView = view.findViewById(R.id.expireDateView);
        phoneText = view.findViewById(R.id.phoneText);
        phoneIcon = view.findViewById(R.id.phoneIcon);
        emailText = view.findViewById(R.id.emailText);
        emailIcon = view.findViewById(R.id.emailIcon);
    }

    @Override
    public void initDate() {
        try {
            JSONObject json = new JSONObject(jsonData);
            // "N/A" is shown only when the key is absent; a present but empty cardNo is shown as
            // empty text.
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
            // The key is read as spelled here; a missing key gives "".
            status = json.optString("expirateDate");
            expireDateView.setText(status);
            status = json.optString("suspendDate");
            suspendDateView.setText(status);
            status = json.optString("fullName");
            fullNameView.setText(status);
            status = json.optString("validDate");
            // Every backslash is removed before display, so a decoded value of 12\/25 becomes
            // 12/25.
            status = status.replace("\\", "");
            validDateView.setText(status);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * formatCardNo to xxxx xxxx xxxx xxxx xxx
     */
    public final String formatCardNo(final String origin) {
        // Splits the number into index ranges 0-4, 4-8, 8-12 and 12-16 joined by spaces, then
        // appendRest adds whatever follows index 16. How a number shorter than 16 characters comes
        // out is decided by appendGroup and appendRest.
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
            case R.id.phoneIcon:
            case R.id.phoneText:
                // ACTION_DIAL opens the dialer with the support number filled in but does not
                // place the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse(StringHelper.withPrefix("tel:").append(getResources().getString(R.string.bank_support_number)).toString()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            case R.id.emailIcon:
            case R.id.emailText:
                // The email intent is wrapped because a device may have no app for mailto, and
                // that exception is printed.
                try {
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse("mailto:" + getString(R.string.bank_support_email)));
                    // Subject and body start empty for the user to fill in.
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

    public static CardSuspendFragment newInstance(String jsonData) {
        Bundle bundle = new Bundle();
        // The key must match the one initView reads.
        bundle.putString("jsonData", jsonData);
        CardSuspendFragment fragment = new CardSuspendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
