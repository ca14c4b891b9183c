/*
 * Shows a searchable, filterable merchant list. initDate posts the merchant-list request, and
 * merchantSuccess fills both the main list and the category popup, then builds a MerchantFilter
 * over the loaded merchants. After that, typing in the search box (afterTextChanged) and picking a
 * popup row (itemClickListener) both re-run that filter. Each passes the latest searchKeyword and
 * pubFilter, so the two narrowings always combine. The side bar jumps the list to the first
 * merchant for a letter. The dataLoaded flag blocks the popup until a server answer, success or
 * failure, has arrived.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.coupon.MerchantAdapter;
import com.valdenix.hcesdk.coupon.MerchantCallback;
import com.valdenix.hcesdk.coupon.MerchantFilter;
import com.valdenix.hcesdk.coupon.MerchantPresenter;
import com.valdenix.hcesdk.coupon.MerchantView;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.coupon.PubListAdapter;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.Collections;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.MerchantBean;
import my.gov.norlenix.paybills.utils.SoftKeyBoardListener;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;
import my.gov.norlenix.paybills.widget.SideBar;

/**
 * The activity is its own click listener, search TextWatcher, MerchantView result target and popup
 * row listener, so all those events land in the methods below.
 */
public class MerchantListActivity extends BaseSuperActivity<MerchantView, MerchantPresenter> implements View.OnClickListener, MerchantView, TextWatcher, OnItemClickListener<MerchantBean.PubListBean> {

    public ImageView backButton;
    public ConstraintLayout filterLayout;
    public TextView filterTextView;
    public EditText searchEditText;
    public ImageView arrowImage;
    public TextView letterHintView;
    public SideBar sideBar;
    public EmptyRecycleView recyclerView;
    public ConstraintLayout emptyView;

    /**
     * Kept as a field so the side bar can scroll it by position.
     */
    public LinearLayoutManager layoutManager;
    public MerchantAdapter merchantAdapter;
    /**
     * The list currently on screen; it is replaced on each search or filter change and is the list
     * the side bar searches.
     */
    public List<MerchantBean.MerListBean> merchantList;

    public PopupWindow popupWindow;
    public PubListAdapter pubListAdapter;
    public List<MerchantBean.PubListBean> pubList;

    /**
     * Built only once data arrives; while it is null, afterTextChanged stores the keyword but does
     * nothing else.
     */
    public MerchantFilter merchantFilter;
    /**
     * The label of the last popup row picked; empty until a pick is made.
     */
    public String pubFilter;

    public String searchKeyword;

    /**
     * Set by merchantSuccess only; onClick ignores the filter button until then.
     */
    public boolean dataLoaded;

    public static void jumpMerchantListActivity(Context context) {
        Intent intent = new Intent(context, MerchantListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_merchant_list_view;
    }

    @Override
    public MerchantPresenter createPresenter() {
        return new MerchantPresenter(mContext);
    }

    @Override
    public void initDate() {
        super.initDate();

        // merchantSuccess and merchantFail each dismiss this loading indicator.
        showLoading();
        MerchantPresenter presenter = mPresenter;
        PaymentHttpApi httpApi = presenter.model;
        MerchantCallback callback = new MerchantCallback(presenter);
        RequestParams params = new RequestParams<>();
        // The request is built here with the presenter's model context and a presenter-bound
        // callback, and posted to the merchant-list URL with no parameters.
        new HttpCommon(httpApi.context, callback).post(params, ApiUrls.MERCHANT_LIST, 10);
    }

    @Override
    public void initListener() {
        // Uses views found in initView, so initView must already have run.
        super.initListener();

        searchEditText.addTextChangedListener(this);
        backButton.setOnClickListener(this);
        filterLayout.setOnClickListener(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.SideBarListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                List<MerchantBean.MerListBean> list = merchantList;
                // find the first merchant whose name starts with the touched letter
                int position = -1;
                // Scanning stops at the first match, so the side bar relies on merchantList being
                // in name order. For example, with names Apple, Banana, Cafe and letter "b", both
                // sides are upper-cased, position becomes 1, and row 1 is scrolled to the top.
                if (list != null && list.size() != 0) {
                    // "#" matches the first name whose first character is not an upper-case letter
                    // once upper-cased, such as a digit or symbol.
                    if (TextUtils.equals(letter, "#")) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!Character.isUpperCase(list.get(i).getMerCstName().toUpperCase().charAt(0))) {
                                position = i;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            String firstLetter = String.valueOf(list.get(i).getMerCstName().toUpperCase().charAt(0));
                            if (TextUtils.equals(letter.toUpperCase(), firstLetter)) {
                                position = i;
                                break;
                            }
                        }
                    }
                }
                // A letter with no match leaves the scroll position unchanged.
                if (-1 != position) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The side bar is hidden while the keyboard takes space, because the window
                // resizes (SOFT_INPUT_ADJUST_RESIZE).
                sideBar.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // On hide, the side bar comes back only when a keyword or category is active; with
                // neither, it stays gone and section headers stay off.
                if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(pubFilter)) {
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
        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor("#f5931e"));
        // ADJUST_RESIZE shrinks the layout above the keyboard, which is what the keyboard listener
        // reacts to.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        backButton = findViewById(R.id.iv_back);
        backButton.setImageResource(R.drawable.ico_back);

        findViewById(com.drabelio.builder.R.id.title).setBackgroundColor(getResources().getColor(R.color.color_f5931e));

        TextView title = findViewById(R.id.tv_title);
        title.setText(getString(R.string.merchant_header));
        title.setTextColor(getResources().getColor(R.color.white));

        filterTextView = findViewById(R.id.filter);
        searchEditText = findViewById(R.id.search_edt);
        filterLayout = findViewById(R.id.filter_layout);
        arrowImage = findViewById(R.id.arrow);
        letterHintView = findViewById(R.id.letter_hint);
        sideBar = findViewById(R.id.side_bar);
        // The side bar writes the touched letter into this hint view.
        sideBar.setTextView(letterHintView);
        emptyView = findViewById(R.id.no_data_layout);
        recyclerView = findViewById(R.id.recycler_view);

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        merchantAdapter = new MerchantAdapter(mContext);
        recyclerView.setAdapter(merchantAdapter);

        // Built up front so the popup and its adapter exist before merchantSuccess assigns popup
        // items.
        initPopupWindow();
    }

    public final void initPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_merchant, null);

        ConstraintLayout dialogLayout = view.findViewById(R.id.dialog_layout);
        RecyclerView pubRecyclerView = dialogLayout.findViewById(R.id.recycler_view);

        pubRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        pubListAdapter = new PubListAdapter(mContext);
        pubRecyclerView.setAdapter(pubListAdapter);

        // Focusable, so while it is shown it takes touches and the back key.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        // A transparent background drawable, so touches outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setImageResource(R.drawable.ico_down);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.filter_layout:
                // Before any server answer arrives, the popup has no categories, so the filter tap
                // is ignored.
                if (dataLoaded) {
                    // onDestroy nulls the popup, so it is rebuilt on demand here.
                    if (popupWindow == null) {
                        initPopupWindow();
                    }

                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        arrowImage.setImageResource(R.drawable.ico_down);
                    } else {
                        Rect outRect = new Rect();
                        filterTextView.getGlobalVisibleRect(outRect);

                        // The height fills the screen below the filter label. For example, a
                        // 1920-pixel screen with the label's bottom at 300 gives 1620.
                        int height = filterTextView.getResources().getDisplayMetrics().heightPixels - outRect.bottom;

                        popupWindow.setHeight(height);
                        popupWindow.showAsDropDown(filterTextView);
                        arrowImage.setImageResource(R.drawable.ico_down_orange);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The filter's merchant list is dropped only when it holds entries.
        if (merchantFilter != null) {
            if (merchantFilter.merchants != null && merchantFilter.merchants.size() > 0) {
                merchantFilter.merchants = null;
            }
        }

        // Dismissing here keeps the popup window from outliving the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void merchantSuccess(final MerchantBean merchantBean) {
        // The result may arrive off the main thread, so every view change is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                // Set before the null checks, so even an empty reply enables the filter button.
                dataLoaded = true;

                // The empty view is attached only after the answer arrives, so the empty layout
                // does not show while loading.
                recyclerView.setEmptyView(emptyView);

                if (merchantBean == null) {
                    return;
                }

                MerchantBean.ResDataBean resDataBean = merchantBean.getResData();

                if (resDataBean == null) {
                    return;
                }

                merchantList = resDataBean.getMerList();
                merchantList.size();

                // The full, unfiltered list is shown without section headers.
                merchantAdapter.showHeaders = false;
                merchantAdapter.setData(merchantList);

                // The filter is built over the server's list; later searches filter this list, not
                // the current merchantList.
                merchantFilter = new MerchantFilter(merchantList);

                pubList = resDataBean.getPubList();

                /**
                 * add the "All" item at the top.
                 * */
                if (pubList != null) {
                    // The "All" row is put at index 0, so the popup always starts with it.
                    // Choosing it sets pubFilter to "All", which is not empty.
                    MerchantBean.PubListBean allBean = new MerchantBean.PubListBean();
                    allBean.setShowmsg("All");
                    pubList.add(0, allBean);
                }

                if (pubList != null) {
                    if (pubList.size() != 0) {
                        pubListAdapter.items = pubList;
                        pubListAdapter.notifyDataSetChanged();
                    }
                }

                // Set even when there are no categories, so any later popup row taps reach
                // itemClickListener.
                pubListAdapter.listener = MerchantListActivity.this;
            }
        });
    }

    @Override
    public void merchantFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                recyclerView.setEmptyView(emptyView);
            }
        });
    }

    @Override
    public void itemClickListener(MerchantBean.PubListBean pubListBean, int position) {
        // The row's label becomes the category filter and the filter button's text.
        pubFilter = pubListBean.getShowmsg();
        filterTextView.setText(pubListBean.getShowmsg());

        // The current search keyword is applied along with the new category, and the result is
        // sorted by the merchant bean's natural order.
        merchantList = merchantFilter.filter(searchKeyword, pubFilter);
        Collections.sort(merchantList);

        // Headers show whenever a keyword or category is set. A category is always set here, so
        // this turns them on.
        if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(pubFilter)) {
            merchantAdapter.showHeaders = false;
        } else {
            merchantAdapter.showHeaders = true;
        }

        sideBar.setVisibility(View.VISIBLE);

        merchantAdapter.setData(merchantList);

        popupWindow.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is saved before the null check, so text typed before the data loads is still
        // applied by the next category pick.
        searchKeyword = s.toString();

        if (merchantFilter == null) {
            return;
        }

        merchantList = merchantFilter.filter(searchKeyword, pubFilter);

        /**
         * sort the filtered list.
         * */
        if (!TextUtils.isEmpty(searchKeyword)) {
            Collections.sort(merchantList);
        } else if (!TextUtils.isEmpty(pubFilter)) {
            Collections.sort(merchantList);
        }

        if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(pubFilter)) {
            merchantAdapter.showHeaders = false;
        } else {
            merchantAdapter.showHeaders = true;
        }

        merchantAdapter.setData(merchantList);
    }
}
