/*
 * Two-tab card screen where a RadioGroup drives a non-swiping ViewPager holding a
 * HistoryEntryFragment on page 0 and a CardManageFragment on page 1. Choosing the card info tab
 * opens a payment password dialog. The entered password goes to verifyPayPassword through
 * CardInfoCallback, and the result comes back as showInfo or requestFail. Only card statuses "1",
 * "3" and "6" switch to page 1 and fill the card details; other statuses go to listener.
 * Cancelling the dialog or choosing forgot password moves the tabs back to the status page.
 */
package com.valdenix.hcesdk.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import om.rrtx.mobile.rrtxcommon.R;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.widget.NoScrollViewPager;

import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.base.TabPagerAdapter;
import com.valdenix.hcesdk.util.CommonUtils;

public class CardStatusFragment extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener, PasswordDialogFragment.PasswordCallback, ResultView {

    public List<Fragment> fragments;
    public String source;
    public NoScrollViewPager viewPager;
    public RadioGroup radioGroup;

    /**
     * Kept so showInfo can fill page 1 once the password is accepted.
     */
    public CardManageFragment carInfoFragment;
    /**
     * Created once in showCarInfoDialog and reused for later selections of the card info tab.
     */
    public PasswordDialogFragment loadingDialog2;

    /**
     * Receives cards whose status is not 1, 3 or 6; when it is null, those results are dropped.
     */
    public CardStatusListener listener;

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_car_status;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return new CardStatusPresenter(context);
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("jsonData");
            // A source of "1" makes initDate open the card info tab and the password dialog
            // straight away.
            source = bundle.getString("source");
        }
        viewPager = view.findViewById(R.id.vp_container);
        radioGroup = view.findViewById(R.id.rg_container);
    }

    @Override
    public void initListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initDate() {
        String json = SessionDataPlugin.getTempVal("upCardIssuanceSuccess");
        // Either a stored "upCardIssuanceSuccess" session value or a source of "1" skips the
        // status tab and asks for the password at once.
        if (!CommonUtils.isEmptyOrNull(json) || "1".equals(source)) {
            radioGroup.check(R.id.rb_card_info);
            showCarInfoDialog();
            // Clearing the value keeps a later initDate from reacting to the same stored value.
            SessionDataPlugin.setTempVal("upCardIssuanceSuccess", "");
        } else {
            radioGroup.check(R.id.rb_card_status);
        }

        fragments = new ArrayList<>();
        HistoryEntryFragment fragment1 = new HistoryEntryFragment();
        fragments.add(fragment1);
        carInfoFragment = new CardManageFragment();
        fragments.add(carInfoFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, null);
        // Swiping is off, so the page changes only through the radio buttons and showInfo.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_card_status:
                viewPager.setCurrentItem(0);
                break;
            // This tab does not change the page; page 1 is shown only after showInfo accepts the
            // card status.
            case R.id.rb_card_info:
                showCarInfoDialog();
                break;
        }
    }


    public final void showCarInfoDialog() {
        if (loadingDialog2 == null) {
            loadingDialog2 = PasswordDialogFragment.withTitle(getString(R.string.please_enter_payment_password));
            loadingDialog2.setCancelable(false);
            // Routes success, fail and forgotCallBack back to this fragment.
            loadingDialog2.callback = this;
        }
        loadingDialog2.show(getChildFragmentManager(), "carInfo");
    }

    @Override
    public void success(String passWord) {
        // The loading indicator stays up until showInfo or requestFail dismisses it on the main
        // thread.
        showLoading();
        CardStatusPresenter cardStatusPresenter = (CardStatusPresenter) presenter;
        cardStatusPresenter.model.verifyPayPassword(passWord, new CardInfoCallback(cardStatusPresenter));
    }

    @Override
    public void fail() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }

        // The listener is removed while the checked button is reset so that the change does not
        // run onCheckedChanged. The page is then set directly.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.check(R.id.rb_card_status);
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void forgotCallBack() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        //忘记密码前往
        ForgotCodeActivity.jumpForgotCodeActivity(context, "cardStatusForget");
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.check(R.id.rb_card_status);
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showInfo(final String json) {
        if (getActivity() == null) {
            return;
        }
        // runOnUiThread makes the dialog and view updates run on the main thread, whatever thread
        // delivers the HTTP reply.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }
                try {
                    JSONObject card = new JSONObject(json);
                    String status = card.optString("cardStatus");
                    // Example: a cardStatus of "3" selects page 1 and calls fillCardDetails with
                    // the same JSON. A status of "2", or a missing status (an empty string), goes
                    // to listener.cardStatsExcept instead.
                    if (TextUtils.equals(status, "1") || TextUtils.equals(status, "3") || TextUtils.equals(status, "6")) {
                        radioGroup.check(R.id.rb_card_info);
                        viewPager.setCurrentItem(1);
                        carInfoFragment.fillCardDetails(json);
                    } else {
                        if (listener != null) {
                            listener.cardStatsExcept(status, json);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void requestFail(final String msg) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (loadingDialog2 != null) {
                    // Unlike showInfo, this path does not dismiss the password dialog; it only
                    // cancels its input and shows the message as a toast.
                    loadingDialog2.cancelPasswordInput();
                }
                NewToastUtils.show(context, msg);
            }
        });
    }

    /**
     * A source of "1" makes the screen open straight on the password prompt for card info.
     */
    public static CardStatusFragment newInstance(String jsonData, String source){
        Bundle bundle = new Bundle();
        bundle.putString("jsonData", jsonData);
        bundle.putString("source", source);
        CardStatusFragment fragment = new CardStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Implemented by the host to handle card statuses other than 1, 3 and 6; it receives the
     * status and the full card JSON.
     */
    public interface CardStatusListener{
        void cardStatsExcept(String status, String json);
    }
}
