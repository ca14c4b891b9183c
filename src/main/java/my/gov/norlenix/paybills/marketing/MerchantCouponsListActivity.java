/*
 * Shows a merchant's coupons in a paged list with pull-to-refresh and load-more, and lets the user
 * claim a coupon by tapping it. jumpMerchantCouponsListActivity packs the merchant and partner
 * customer numbers into the intent, and doGetExtra reads them back. initDate and refresh query
 * page 1 with MerchantCouponsCallBack, while load-more advances page and queries with
 * MerchantCouponsMoreCallBack. The request…Success view methods take the responses: the first page
 * replaces the list, later pages append, and a claim updates one row. initListener dereferences
 * couponsAdapter, refreshLayout and backButton, so initView must have assigned them first.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorvatia.xmarketing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdenix.hcesdk.api.HttpUrls;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valdenix.hcesdk.coupon.CouponListAdapter;
import com.valdenix.hcesdk.coupon.CouponPresenter;
import com.valdenix.hcesdk.coupon.GetCouponsCallBack;
import com.valdenix.hcesdk.coupon.MerchantCouponsCallBack;
import com.valdenix.hcesdk.coupon.MerchantCouponsMoreCallBack;
import com.valdenix.hcesdk.coupon.MerchantCouponsView;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;

import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.MerchantCouponsBean;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantCouponsListActivity extends BaseSuperActivity<MerchantCouponsView, CouponPresenter> implements MerchantCouponsView{

    /**
     * Merchant and partner customer numbers from the launching intent's "mCstno" and "pCstno"
     * extras. Every coupon query sends both.
     */
    public String merchantCstno,partnerCstno;
    public ImageView backButton;
    public TextView emptyView, contentHintView;;
    public CouponListAdapter couponsAdapter;
    /**
     * Paging is 1-based. The first load and refresh reset page to 1, and load-more increments it
     * before querying.
     */
    public int page = 1;// 当前查询第page页
    public int pageSize = 10;// 一次查询pageSize条数据
    /**
     * Adapter position of the last tapped coupon, -1 until the first tap. requestGetCouponsSuccess
     * uses it to find the row to update after the claim response.
     */
    public int clickedPosition = -1;

    public SmartRefreshLayout refreshLayout;

    /**
     * The listeners and initDate use this presenter's couponHelper to send queries and its
     * showLoadingDialog to show progress.
     */
    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter(mContext);
    }

    /**
     * Static launcher. The merchant number goes under "mCstno" through IntentUtils and the partner
     * number under "pCstno", which are the keys doGetExtra reads.
     */
    public static void jumpMerchantCouponsListActivity(Context context, String merchantCstno, String partnerCstno){
        Intent intent = IntentUtils.newIntent(context, MerchantCouponsListActivity.class, "mCstno", merchantCstno);
        intent.putExtra("pCstno", partnerCstno);
        context.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        merchantCstno = getIntent().getStringExtra("mCstno");
        partnerCstno = getIntent().getStringExtra("pCstno");
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e");
        ConstraintLayout cl = findViewById(R.id.toolbar);
        if (cl != null) {
            cl.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }

        // Kept as a field because initListener attaches the finish handler to it.
        backButton = findViewById(R.id.img_back);
        if (backButton != null) {
            backButton.setImageResource(R.mipmap.nav_back_6_2x);
        }
        TextView title = findViewById(R.id.text_title);
        if (title != null) {
            title.setText(getString(R.string.title_marketing));
            title.setTextColor(getResources().getColor(R.color.white));
        }

        // couponsAdapter is only created when the list view exists, and initListener assigns its
        // click listener unconditionally, so the layout must contain coupons_list.
        RecyclerView recyclerView = findViewById(R.id.coupons_list);
        if(recyclerView != null){
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            couponsAdapter = new CouponListAdapter(this);
            ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setAdapter(couponsAdapter);
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        if(null != refreshLayout) {
            //设置是否可以下拉刷新
            refreshLayout.setEnableRefresh(true);
            //设置是否可以上拉加载 true可以  false不可以
            refreshLayout.setEnableLoadMore(true);
        }

        // These two views are shown opposite each other. emptyView appears when the adapter holds
        // no coupons, and contentHintView appears when it holds some.
        emptyView = findViewById(R.id.textview_nme_orders);
        contentHintView = findViewById(R.id.tv_txt);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A tap records the position, then posts the coupon number and the session customer number
        // to RECEIVE_COUPON with a GetCouponsCallBack. The trailing 7 is passed to HttpCommon.post
        // unchanged.
        couponsAdapter.itemClickListener = new OnItemClickListener(){

            @Override
            public void itemClickListener(Object object, int position) {
                MerchantCouponsBean.ListBean merchantCoupons = (MerchantCouponsBean.ListBean)object;
                if(merchantCoupons != null){
                    clickedPosition = position;
                    String couponId = merchantCoupons.getCouponsNo();//优惠券编号
                    // The claimant is the signed-in customer from the session, not merchantCstno.
                    String cstno = SessionDataPlugin.getCustomerNo();
                    CouponPresenter presenter = mPresenter;
                    presenter.showLoadingDialog();
                    PaymentHttpApi api = presenter.couponHelper;
                    GetCouponsCallBack callBack = new GetCouponsCallBack(presenter);
                    RequestParams params = StringHelper.createParams("couponId", couponId, "cstno", cstno);
                    new HttpCommon(api.context, callBack).post(params, HttpUrls.RECEIVE_COUPON, 7);
                }
            }
        };

        //上拉监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented before the request. With pageSize 10, the first load-more
                // therefore asks for page 2, which holds rows 11–20.
                page++;
                mPresenter.showLoadingDialog();
                mPresenter.couponHelper.queryCustomerOrders(merchantCstno, partnerCstno, page, pageSize, new MerchantCouponsMoreCallBack(mPresenter));
            }
        });
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets paging and uses the first-page callback, so the result replaces
                // the list instead of extending it.
                page = 1;
                pageSize = 10;
                mPresenter.showLoadingDialog();
                mPresenter.couponHelper.queryCustomerOrders(merchantCstno, partnerCstno, page, pageSize, new MerchantCouponsCallBack(mPresenter));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDate() {
        // The first load uses the field defaults, page 1 and pageSize 10.
        mPresenter.showLoadingDialog();
        mPresenter.couponHelper.queryCustomerOrders(merchantCstno, partnerCstno, page, pageSize, new MerchantCouponsCallBack(mPresenter));
    }

    @Override
    public int createContentView() {
        return R.layout.activity_marketing_list;
    }

    @Override
    public void requestGetCouponsSuccess(final String json) {
        // The work is posted to the UI thread because it changes adapter rows and shows a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = new JSONObject(json);
                    // ResCode "0" means the request itself succeeded. ResData.code "1" then means
                    // the claim was processed and receiveFlag tells whether the coupon is now
                    // received. Any other code marks the row as not received. The ResData message
                    // is toasted in both cases; when ResCode is not "0", ResMsg is toasted
                    // instead.
                    if("0".equals(response.getString("ResCode"))){
                        JSONObject data = response.getJSONObject("ResData");
                        if("1".equals(data.optString("code"))){
                            boolean isReceive = "true".equals(data.optString("receiveFlag"));
                            if(clickedPosition != -1){
                                // clickedPosition indexes the adapter's coupons list, which is the
                                // list the tapped row came from.
                                MerchantCouponsBean.ListBean bean = couponsAdapter.coupons.get(clickedPosition);
                                if(isReceive){
                                    bean.setReceiveFlag("true");
                                }else{
                                    bean.setReceiveFlag("false");
                                }
                                // Only the claimed row is redrawn. Change animations were disabled
                                // in initView, so the row updates without a cross-fade.
                                couponsAdapter.notifyItemChanged(clickedPosition);
                            }
                        }else{
                            MerchantCouponsBean.ListBean bean = couponsAdapter.coupons.get(clickedPosition);
                            bean.setReceiveFlag("false");
                            couponsAdapter.notifyItemChanged(clickedPosition);
                        }
                        String message = data.getString("message");
                        ToastUtil.show(mContext, message);
                    }else{
                        String msg = response.getString("ResMsg");
                        ToastUtil.show(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void requestMerchantCouponsSuccess(final MerchantCouponsBean response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped before the null checks, so the spinner ends even
                // when the response is null or has no data.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if(response == null){
                    return;
                }

                MerchantCouponsBean.ResDataBean dataBean = response.getResData();
                if(dataBean == null){
                    return;
                }

                List<MerchantCouponsBean.ListBean> coupons = dataBean.getList();

                // An empty page leaves the current list untouched and only toggles the hint views.
                // For example, if refresh returns nothing while 5 coupons are shown, the 5 stay
                // and contentHintView is visible.
                if (coupons == null || coupons.size() == 0){
                    if(couponsAdapter.coupons != null && couponsAdapter.coupons.size() > 0){
                        emptyView.setVisibility(View.GONE);
                        contentHintView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                        contentHintView.setVisibility(View.GONE);
                    }
                    return;
                }
                // The adapter now holds the response's own list object, so later load-more pages
                // are appended into it.
                couponsAdapter.coupons = coupons;
                couponsAdapter.notifyDataSetChanged();

                if(couponsAdapter.coupons != null && couponsAdapter.coupons.size() > 0){
                    emptyView.setVisibility(View.GONE);
                    contentHintView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    contentHintView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void requestMerchantCouponsMoreSuccess(final MerchantCouponsBean response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the load-more indicator is finished here, because this path is reached from
                // load-more.
                refreshLayout.finishLoadMore();
                if(response == null){
                    return;
                }

                MerchantCouponsBean.ResDataBean dataBean = response.getResData();
                if(dataBean == null){
                    return;
                }

                int totalRow = dataBean.getTotalRow();
                // A page is appended only while the rows before it are fewer than totalRow. With
                // pageSize 10 and totalRow 15, page 2 gives 10 < 15, so it is appended. Page 3
                // gives 20 < 15, so the response is ignored, but page stays at 3 and the next
                // load-more asks for page 4.
                if (pageSize * (page - 1) < totalRow) {
                    List<MerchantCouponsBean.ListBean> coupons = dataBean.getList();

                    if (coupons == null || coupons.size() == 0){
                        if(couponsAdapter.coupons != null && couponsAdapter.coupons.size() > 0){
                            emptyView.setVisibility(View.GONE);
                            contentHintView.setVisibility(View.VISIBLE);
                        }else{
                            emptyView.setVisibility(View.VISIBLE);
                            contentHintView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // addAll writes into the list the adapter already holds, which is the list
                    // from the last first-page response.
                    couponsAdapter.coupons.addAll(coupons);
                    couponsAdapter.notifyDataSetChanged();

                    if(couponsAdapter.coupons != null && couponsAdapter.coupons.size() > 0){
                        emptyView.setVisibility(View.GONE);
                        contentHintView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                        contentHintView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
