/*
 * Shows a card's creation date and holder name from a JSON string passed as the "jsonData"
 * argument. initView must run before initDate, because initView stores the JSON and finds the two
 * text views that initDate fills. Missing keys show as empty text, since optString returns an
 * empty string for them.
 */
package com.valdenix.hcesdk.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import om.rrtx.mobile.rrtxcommon.R;

import org.json.JSONObject;

import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;

public class CardDetailFragment extends BaseFragment {

    public String cardJson;

    public TextView createDateView;
    public TextView fullNameView;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_card_detail;
    }


    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void initDate() {
        // Null or unparseable JSON throws here and is only logged, so both views keep their layout
        // text.
        try {
            JSONObject json = new JSONObject(cardJson);
            String createDate = json.optString("createDate");
            createDateView.setText(createDate);
            String fullName = json.optString("fullName");
            fullNameView.setText(fullName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            cardJson = arguments.getString("jsonData");
        }

        createDateView = view.findViewById(R.id.tv_apply_time);
        fullNameView = view.findViewById(R.id.tv_name);
    }

    /**
     * The JSON travels in the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static CardDetailFragment newInstance(String jsonData) {
        Bundle bundle = new Bundle();
        bundle.putString("jsonData", jsonData);
        CardDetailFragment fragment = new CardDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
