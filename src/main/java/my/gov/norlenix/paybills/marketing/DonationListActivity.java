/*
 * Lists donation merchants loaded from the server and lets the user narrow them by search text or
 * by a publisher picked in a popup. A letter side bar scrolls the list to the first merchant with
 * that initial. initDate posts the request, and merchantSuccess, run on the UI thread, stores the
 * list, builds a MerchantFilter over it and fills the popup with sorted publisher labels.
 * afterTextChanged and itemClickListener both re-filter with the current searchKeyword and
 * selectedPub. Either one turns on the adapter's headers when a filter is active. The field
 * merchants is kept as the list on screen, which is the list the side bar searches, and a tap on a
 * merchant is handled by MerchantItemListener.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.coupon.CouponSelectAdapter;
import com.valdenix.hcesdk.coupon.MerchantAdapter;
import com.valdenix.hcesdk.coupon.MerchantFilter;
import com.valdenix.hcesdk.coupon.MerchantPresenter;
import com.valdenix.hcesdk.coupon.MerchantRetryCallback;
import com.valdenix.hcesdk.coupon.MerchantView;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.MerchantBean;
import my.gov.norlenix.paybills.utils.SoftKeyBoardListener;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;
import my.gov.norlenix.paybills.widget.SideBar;

public class DonationListActivity extends BaseSuperActivity<MerchantView,
        MerchantPresenter> implements View.OnClickListener, MerchantView,
        TextWatcher, OnItemClickListener<String> {
    public ImageView backButton;
    public TextView filterText;
    public EditText searchInput;
    public ConstraintLayout dropdownLayout;
    public ImageView arrowImage;
    public SideBar sideBar;
    public TextView letterHint;
    public EmptyRecycleView merchantList;
    public MerchantAdapter merchantAdapter;
    public CouponSelectAdapter popupAdapter;
    public PopupWindow popupWindow;
    public LinearLayoutManager layoutManager;
    public ConstraintLayout emptyView;
    /**
     * Publisher entries from the last successful response; each entry's getShowmsg text becomes a
     * popup label.
     */
    public List<MerchantBean.PubListBean> publishers;
    /**
     * The merchants now on screen, replaced by every filter call; the side bar looks up letters in
     * this list.
     */
    public List<MerchantBean.MerListBean> merchants;
    /**
     * Null until the first successful response, so typing before then stores the keyword without
     * filtering.
     */
    public MerchantFilter merchantFilter;
    /**
     * Both filter inputs start as null, and TextUtils.isEmpty counts null as empty, so no filter
     * is active at first.
     */
    public String searchKeyword;
    public String selectedPub;
    /**
     * Set only in merchantSuccess; after a failure it stays false and the publisher dropdown never
     * opens.
     */
    public boolean loaded;
    public static void jumpDonationListActivity(Context context) {
        Intent intent = new Intent(context, DonationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is stored even before the filter exists, so a later publisher choice is
        // combined with it.
        searchKeyword = s.toString();
        if (merchantFilter != null) {
            merchants =  merchantFilter.filter(searchKeyword, selectedPub);
            // Headers are shown only while a keyword or a publisher narrows the list.
            if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(selectedPub)) {
                merchantAdapter.showHeaders = false;
            } else {
                merchantAdapter.showHeaders = true;
            }
            merchantAdapter.setData(merchants);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft:
                finish();
                break;
            case R.id.dropdownLayout:
                // The dropdown does nothing until a response has arrived.
                if (loaded) {
                    // Rebuilds the popup if none exists.
                    if (popupWindow == null) {
                        initPopupWindow();
                    }
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        arrowImage.setImageResource(R.drawable.ic_arrow_bottom);
                    } else {
                        Rect rect = new Rect();
                        filterText.getGlobalVisibleRect(rect);
                        // The popup height is the screen height minus the bottom of the filter
                        // text's visible area, so it fills the space under the filter. For
                        // example, a 2000 px screen with the bottom at 300 gives 1700.
                        int h = filterText.getResources().getDisplayMetrics().heightPixels -
                                rect.bottom;
                        popupWindow.setHeight(h);
                        popupWindow.showAsDropDown(filterText);
                        arrowImage.setImageResource(R.drawable.ic_arrow_top);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the publisher popup as a focusable window over a list fixed at 500 px high; its
     * dismiss listener resets the arrow however the popup gets closed.
     */
    public final void initPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_donation_publisher, null);
        ConstraintLayout container = contentView.findViewById(R.id.popup_container);
        RecyclerView popupRecycleView = container.findViewById(R.id.select_view);
        popupRecycleView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts empty, and merchantSuccess writes the publisher labels into it.
        popupAdapter = new CouponSelectAdapter(mContext);
        popupRecycleView.setAdapter(popupAdapter);
        popupRecycleView.getLayoutParams().height = 500;
        popupWindow = new PopupWindow(contentView,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setImageResource(R.drawable.ic_arrow_bottom);
            }
        });
    }

    @Override
    public MerchantPresenter createPresenter() {
        return new MerchantPresenter(mContext);
    }

    @Override
    public void initDate() {
        super.initDate();
        showLoading();
        MerchantPresenter presenter = mPresenter;
        // The request runs through the presenter's model context, and MerchantRetryCallback hands
        // the result back to the presenter.
        PaymentHttpApi api = presenter.model;
        MerchantRetryCallback callback = new MerchantRetryCallback(presenter);
        RequestParams params = new RequestParams<>();
        new HttpCommon(api.context, callback).post(params, ApiUrls.MERCHANT_LIST, 10);
    }

    @Override
    public void initListener() {
        super.initListener();
        searchInput.addTextChangedListener(this);
        backButton.setOnClickListener(this);
        dropdownLayout.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.SideBarListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                List<MerchantBean.MerListBean> list = merchants;
                int position = -1;
                if (list != null && list.size() != 0) {
                    // The check uppercases the first character before isUpperCase, so letters pass
                    // and digits or symbols do not. A name must have at least one character, or
                    // charAt(0) throws.
                    if (TextUtils.equals(letter, "#")) {
                        // "#" jumps to the first name that does not start with a letter
                        for (int index = 0; index < list.size(); index++) {
                            if (!Character.isUpperCase(list.get(index).getMerCstName().toUpperCase().charAt(0))) {
                                position = index;
                                break;
                            }
                        }
                    } else {
                        for (int index = 0; index < list.size(); index++) {
                            // Both the touched letter and the name's initial are uppercased, so
                            // the match ignores case.
                            String firstLetter = String.valueOf(list.get(index).getMerCstName().toUpperCase().charAt(0));
                            if (TextUtils.equals(letter.toUpperCase(), firstLetter)) {
                                position = index;
                                break;
                            }
                        }
                    }
                }
                // No match leaves the scroll position unchanged; offset 0 puts the match at the
                // top.
                if (-1 != position) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        merchantAdapter.itemListener = new MerchantItemListener(this);

        // The side bar is hidden while the keyboard is open, and when the keyboard closes it comes
        // back only if a filter is active.
        SoftKeyBoardListener.setListener(mContext,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                sideBar.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(selectedPub)) {
                    merchantAdapter.showHeaders = false;
                } else {
                    merchantAdapter.showHeaders = true;
                    sideBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        getWindow().setStatusBarColor(Color.parseColor("#f5931e"));
        // ADJUST_RESIZE shrinks the window above the keyboard, so the list stays visible while
        // typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        backButton = findViewById(R.id.titleleft);
        backButton.setImageResource(R.drawable.back);

        ConstraintLayout titleLayout = findViewById(com.drabelio.builder.R.id.title);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));

        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(getString(R.string.string_donation_listing));
        titleText.setTextColor(getResources().getColor(R.color.white));

        TextView rightText = findViewById(R.id.titlerightTextView);

        filterText = findViewById(R.id.selectTextView);

        searchInput = findViewById(R.id.searchInput);
        searchInput.setHint(R.string.string_search_hint_donate);

        dropdownLayout = findViewById(R.id.dropdownLayout);
        arrowImage = findViewById(R.id.arrowImageView);
        letterHint = findViewById(R.id.letterHintTextView);

        sideBar = findViewById(R.id.sideBar);
        // The side bar shows the touched letter in this hint view.
        sideBar.setTextView(letterHint);

        emptyView = findViewById(R.id.transactionHis_loading);

        merchantList = findViewById(R.id.select_view);
        layoutManager = new LinearLayoutManager(mContext);
        merchantList.setLayoutManager(layoutManager);

        merchantAdapter = new MerchantAdapter(mContext);
        merchantList.setAdapter(merchantAdapter);

        // The popup is built here so that popupAdapter exists before merchantSuccess writes to it
        // without a null check.
        initPopupWindow();
    }

    @Override
    public int createContentView() {
        return R.layout.activity_donation_list;
    }

    @Override
    public void merchantSuccess(final MerchantBean result) {
        // The view is touched only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // loaded and the empty view are set before the null checks, so even an empty
                // response enables the dropdown and can show the empty view.
                loaded = true;
                merchantList.setEmptyView(emptyView);
                if (result == null) {
                    return;
                }
                MerchantBean.ResDataBean resData = result.getResData();
                if (resData == null) {
                    return;
                }

                merchants = resData.getMerList();
                if (merchants == null) {
                    merchants = new ArrayList<>();
                }

                // A null merchant list is treated as empty, so the adapter and filter are still set up.
                merchants.size();
                merchantAdapter.showHeaders = false;
                merchantAdapter.setData(merchants);
                // The filter keeps the full list, and every later filter call starts from it.
                merchantFilter = new MerchantFilter(merchants);

                // The labels are "All / Semua" plus each publisher's text, sorted in natural
                // String order, so "All / Semua" is not necessarily first.
                publishers = resData.getPubList();
                List<String> data;
                if (publishers == null) {
                    data = null;
                } else {
                    data = new ArrayList<>();
                    data.add("All / Semua");
                    for (int index = 0; index < publishers.size(); index++) {
                        data.add(publishers.get(index).getShowmsg());
                    }
                    Collections.sort(data);
                }
                // Without a publisher list in the response, the popup keeps its previous items.
                if (publishers != null) {
                    if (data != null && data.size() != 0) {
                        popupAdapter.items = data;
                        popupAdapter.notifyDataSetChanged();
                    }
                }
                // Popup picks reach itemClickListener only from here on, after merchantFilter has
                // been built, so the filter call there has a filter to use.
                popupAdapter.selectionListener = DonationListActivity.this;
            }
        });
    }

    @Override
    public void merchantFail(String errorMessage) {
        // On failure loaded stays false and the list shows its empty view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                merchantList.setEmptyView(emptyView);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the filter's reference to the merchant list.
        if (merchantFilter != null) {
            if (merchantFilter.merchants != null && merchantFilter.merchants.size() > 0) {
                merchantFilter.merchants = null;
            }
        }
        // The popup is dismissed so its window does not outlive the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void itemClickListener(String pubKey, int position) {
        // Only the part before " / " is used as the filter key, so "All / Semua" sets selectedPub
        // to "All". A key that holds "/" without spaces stays whole after the split.
        if (pubKey.contains("/")) {
            String[] s = pubKey.split(" / ");
            selectedPub = s[0];
        } else {
            selectedPub = pubKey;
        }
        // Only a label with the " / " separator is shown as a bold part and a plain part.
        if (pubKey.contains(" / ")) {
            // The label is rebuilt as a bold first part followed by " / " and the second part.
            filterText.setText("");
            // Trailing empty parts are kept, so there is always a second part after " / ".
            String[] s = pubKey.split(" / ", -1);
            SpannableString title = new SpannableString(s[0]);
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
            filterText.append(title);
            filterText.append(StringHelper.styled(" / ").append(s[1]).toString());
        } else {
            filterText.setText(pubKey);
        }
        // The publisher choice is combined with any keyword already typed.
        merchants = merchantFilter.filter(searchKeyword, selectedPub);
        if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(selectedPub)) {
            merchantAdapter.showHeaders = false;
        } else {
            merchantAdapter.showHeaders = true;
        }
        sideBar.setVisibility(View.VISIBLE);
        merchantAdapter.setData(merchants);

        // Dismissing also fires the dismiss listener, which resets the arrow.
        popupWindow.dismiss();
    }
}
