/*
 * Shows the date and rejection reason of a card application from the "jsonData" argument, with a
 * button that starts the card application again. initView stores the JSON and finds the views,
 * initDate fills them and keeps openCardFee, and initListener wires the button. The button relies
 * on the openCardFee value that initDate sets.
 */
package com.valdenix.hcesdk.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import om.rrtx.mobile.rrtxcommon.R;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;

public class RejectReasonFragment extends BaseFragment {

    public String cardJson;

    public TextView createDateView;
    public TextView rejectReasonView;
    public TextView openCardButton;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in initDate from the card JSON; it stays null if parsing there failed.
     */
    public String openCardFee;

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_reject_reason;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void initDate() {
        try {
            JSONObject json = new JSONObject(cardJson);
            openCardFee = json.optString("openCardFee");
            String createDate = json.optString("createDate");
            createDateView.setText(createDate);
            String rejectReason = json.optString("rejectReason");
            // A missing or empty reason shows as "N/A" rather than a blank line.
            if (TextUtils.isEmpty(rejectReason)){
                rejectReason = "N/A";
            }
            rejectReasonView.setText(rejectReason);
        }catch (Exception e){
            // Any parse failure is only logged, leaving the views with their layout text.
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        openCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject json = new JSONObject();
                try {
                    // The fee is formatted by BigDecimalUtils.getStandardAmount and becomes the
                    // only key of the JSON handed to UnionPayCarStateActivity.
                    json.put("openCardFee", BigDecimalUtils.getStandardAmount(openCardFee, 2, 4));
                    UnionPayCarStateActivity.jumpUnionPayCarStateActivity(context , null, json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The host activity is finished even when building the JSON failed, so this screen
                // closes on every click while it is attached.
                if(getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            cardJson = arguments.getString("jsonData");
        }
        createDateView = view.findViewById(R.id.tv_apply_date);
        rejectReasonView = view.findViewById(R.id.tv_desc);
        openCardButton = view.findViewById(R.id.btn_open_card);
    }

    public static RejectReasonFragment newInstance(String jsonData) {
        Bundle bundle = new Bundle();
        bundle.putString("jsonData", jsonData);
        RejectReasonFragment fragment = new RejectReasonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
