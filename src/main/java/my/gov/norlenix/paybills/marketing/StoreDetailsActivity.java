/*
 * Shows the stores where a VIP card can be used, from data handed over by the caller instead of
 * fetched. The caller passes one VipDetailsBean.ListBean as JSON in the "storeJson" extra.
 * doGetExtra keeps that string, and initDate parses it with Gson and gives its store list to the
 * adapter. There is no presenter, so no request is made from here.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.StoreListAdapter;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;

import java.util.List;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.VipDetailsBean;

/**
 * 商户适用的门店
 */
public class StoreDetailsActivity extends BaseSuperActivity {
    public ImageView backButton;
    public String storeJson;
    public StoreListAdapter storeAdapter;

    /**
     * The extra key must match the one read in doGetExtra. The JSON is expected to hold a single
     * VipDetailsBean.ListBean.
     */
    public static void jumpStoreDetailsActivity(Context context, String storeJson) {
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        intent.putExtra("storeJson", storeJson);
        context.startActivity(intent);

    }

    @Override
    public int createContentView() {
        return R.layout.activity_store_details;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e");

        ConstraintLayout titleLayout = findViewById(R.id.udi_layoutTitle);
        if (titleLayout != null)
            titleLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));

        backButton = findViewById(R.id.udi_img_Back);
        if (backButton != null)
            backButton.setImageResource(R.drawable.back);

        TextView titleText = findViewById(R.id.udi_Title);
        if (titleText != null) {
            titleText.setText(getString(R.string.string_store));
            titleText.setTextColor(getResources().getColor(R.color.white));
        }

        RecyclerView rcyView = findViewById(R.id.udi_recycle);
        if (rcyView != null) {
            rcyView.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter is given this activity as its context.
            storeAdapter = new StoreListAdapter(StoreDetailsActivity.this);
            rcyView.setAdapter(storeAdapter);

        }
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // The raw string is kept as is, and parsing waits until initDate.
        storeJson = getIntent().getStringExtra("storeJson");
    }

    @Override
    public void initDate() {
        super.initDate();
        // A null or empty extra skips parsing, which leaves the list with no rows.
        if (!TextUtils.isEmpty(storeJson)) {
            Gson gson = new Gson();
            VipDetailsBean.ListBean carListBean = gson.fromJson(storeJson, VipDetailsBean.ListBean.class);
            if (carListBean == null)
                return;

            List<VipDetailsBean.ListBean.StoreListBean> storeListBeans = carListBean.getStoreList();
            // A missing or empty store list leaves the adapter as it was.
            if (storeListBeans == null || storeListBeans.size() == 0)
                return;

            // The parsed list replaces the adapter's data directly before the list is redrawn.
            storeAdapter.storeList = storeListBeans;
            storeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * This screen runs without a presenter, so it gets a null one.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }
}
