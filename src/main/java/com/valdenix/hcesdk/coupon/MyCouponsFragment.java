/*
 * Shows a paged, pull-to-refresh list of the customer's coupons, filtered by a status passed in
 * through the fragment arguments. lazyDate issues the first load through MyCouponsPresenter.
 * Load-more raises pageNum and requests the next page through the presenter's api, and refresh
 * resets paging and reloads. Results come back through the MyCouponsView methods, which post their
 * work to the UI thread: showCoupons appends a page, showMoreCoupons replaces the list, and the
 * failure methods stop the refresh animations. pageNum and pageSize are state shared between the
 * listeners and these callbacks.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valdenix.hcesdk.args.BundleUtils;

import java.util.List;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.MyCouponsBean;
import my.gov.norlenix.paybills.marketing.DiscountDetailsActivity;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;

public class MyCouponsFragment extends BaseFragment implements MyCouponsView {
    /**
     * Shown once the adapter holds as many items as the server's total row count, and hidden
     * otherwise.
     */
    public TextView emptyText;
    public MyCouponsListAdapter adapter;

    /**
     * Read from the session in lazyDate and reused by load-more and refresh, so those send null if
     * lazyDate has not yet passed its viewCreated check.
     */
    public String customerNo;
    /**
     * pageNum is 1-based and holds the last page loaded or being requested.
     */
    public int pageNum = 1;
    /**
     * Page length sent with each request; refresh resets it to 10, and showCoupons uses it to work
     * out how many rows earlier pages covered.
     */
    public int pageSize = 10;
    /**
     * Coupon status filter from the arguments; passed to the adapter, each request and the detail
     * screen.
     */
    public String status;

    public SmartRefreshLayout refreshLayout;

    public static MyCouponsFragment newInstance(String status) {
        // Stored under the key status, which initView reads back, so the filter survives fragment
        // recreation by the framework.
        Bundle bundle = BundleUtils.createArgs("status", status);
        MyCouponsFragment fragmentActivity = new MyCouponsFragment();
        fragmentActivity.setArguments(bundle);
        return fragmentActivity;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return new MyCouponsPresenter(context);
    }

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_my_coupons;
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        // Arguments are null when the fragment was created without newInstance, and status then
        // stays null.
        if (arguments != null) {
            status = arguments.getString("status");
        }
        EmptyRecycleView mRCV_Profile = view.findViewById(R.id.rcv_my_coupons);
        ConstraintLayout emptyView = view.findViewById(R.id.empty_view);
        // adapter is only created when the recycler view is found, yet initListener uses it
        // without a check, so the layout must contain that view.
        if (mRCV_Profile != null) {

            mRCV_Profile.setLayoutManager(new LinearLayoutManager(context));
            adapter = new MyCouponsListAdapter(context, status);
            mRCV_Profile.setAdapter(adapter);
            mRCV_Profile.setEmptyView(emptyView);
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
        emptyText = view.findViewById(R.id.empty_text);
    }

    @Override
    public void lazyDate() {
        // The pager marks the first tab visible before the fragment is created; onResume asks
        // again once the view exists.
        if (!viewCreated) {
            return;
        }
        customerNo = SessionDataPlugin.getCustomerNo();
        ((MyCouponsPresenter) presenter).loadMyCoupons(customerNo, status, pageNum, pageSize);
    }

    @Override
    public void initListener() {
        // Opens the detail screen for the tapped coupon with the same status filter.
        adapter.clickListener = new OnItemClickListener<MyCouponsBean.ListBean>() {
            @Override
            public void itemClickListener(MyCouponsBean.ListBean item, int position) {
                DiscountDetailsActivity.jumpDiscountDetailsActivity(context, status, item);

            }
        };

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pre-increment so the field already names the page being requested: with pageNum
                // 1 this asks for page 2, and showLoadFail steps it back if that load fails.
                int currentPage = ++pageNum;
                MyCouponsPresenter couponsPresenter = (MyCouponsPresenter) presenter;
                // Show the loading dialog, then request the next page
                ((Activity) couponsPresenter.context).runOnUiThread(new ShowDialogRunnable(couponsPresenter));
                // Calls the presenter's api directly rather than loadMyCoupons, with a
                // MyCouponsHttpCallback bound to the presenter to deliver the result.
                couponsPresenter.api.queryOrdersByStatus(customerNo, status, currentPage, pageSize, new MyCouponsHttpCallback(couponsPresenter));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page, undoing any load-more increments.
                pageNum = 1;
                pageSize = 10;
                ((MyCouponsPresenter) presenter).loadMyCoupons(customerNo, status, pageNum, pageSize);
            }
        });


    }

    @Override
    public void showCoupons(MyCouponsBean couponsBean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs before the null checks, so the animation stops even for an empty response.
                refreshLayout.finishLoadMore();
                if (couponsBean == null) {
                    return;
                }
                MyCouponsBean.ResDataBean data = couponsBean.getResData();
                if (data == null) {
                    return;
                }
                // The value named totalPage is the server's total row count, not a page count.
                int totalPage = data.getTotalRow();
                // Appends only if earlier pages have not already covered every row. With pageNum 3
                // and pageSize 10, 20 < 25 rows appends; on page 4 with 30 rows in total, 30 < 30
                // is false and nothing is added.
                if (((pageNum - 1)
                        * pageSize) < totalPage) {
                    List<MyCouponsBean.ListBean> list = data.getList();
                    if (list != null && list.size() != 0) {
                        // Adds to the adapter's existing list, so earlier pages stay above the new
                        // one.
                        adapter.coupons.addAll(list);
                        adapter.notifyDataSetChanged();
                        // When the list now holds every row the server reports, for example 25
                        // items of 25, emptyText is shown; an empty page leaves its visibility
                        // unchanged.
                        if (adapter.getItemCount() == data.getTotalRow()) {
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            emptyText.setVisibility(View.GONE);
                        }
                    }
                }


            }


        });
    }
    @Override
    public void showMoreCoupons(MyCouponsBean couponsBean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMore();
                // Both animations stop here, since this path replaces the list rather than adding
                // a page.
                refreshLayout.finishRefresh();
                if (couponsBean == null) {
                    return;
                }
                MyCouponsBean.ResDataBean data = couponsBean.getResData();
                if (data == null) {
                    return;
                }

                List<MyCouponsBean.ListBean> list = data.getList();
                if (list != null && list.size() != 0) {
                    // Replaces the adapter's list with this page, discarding earlier pages; a null
                    // or empty list keeps the old items on screen.
                    adapter.coupons = list;
                    adapter.notifyDataSetChanged();
                    if (adapter.getItemCount() == data.getTotalRow()) {
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                    }
                }
            }


        });
    }




    @Override
    public void showLoadFail(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the load-more animation is stopped, and pageNum steps back, so the next
                // load-more asks for the failed page again.
                pageNum--;
                refreshLayout.finishLoadMore();
            }
        });

    }


    @Override
    public void showMessage(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed first load or pull-to-refresh ends here, so both animations stop.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }
}
