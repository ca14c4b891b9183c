/*
 * Lists transaction history one page at a time, with pull-to-refresh and load-more. A first-page
 * request, from initDate or from a refresh, goes through HistoryListCallback and replaces the
 * adapter's list. Load-more raises pageIndex and goes through HistoryLoadMoreCallback, which
 * appends to the list. pageIndex is the shared state that the success and failure callbacks
 * adjust. Tapping a row opens HistoryDetailsActivity for that row.
 */
package my.gov.norlenix.paybills.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.history.FragmentListAdapter;
import com.valdenix.hcesdk.history.HistoryListCallback;
import com.valdenix.hcesdk.history.AllHistoryListPresenter;
import com.valdenix.hcesdk.history.HistoryLoadMoreCallback;
import com.valdenix.hcesdk.history.HistoryView;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;

public class UnionHistoryActivity extends BaseSuperActivity<HistoryView, AllHistoryListPresenter> implements HistoryView,
		View.OnClickListener {
	public EmptyRecycleView historyList;
	public FragmentListAdapter historyAdapter;
	public SmartRefreshLayout refreshLayout;
	public ImageView backButton;
	public ConstraintLayout emptyView;
	/**
	 * 1-based page number sent with each request; pageSize is the number of items asked for per
	 * page.
	 */
	public int pageIndex = 1;
	public int pageSize = 10;

	/**
	 * Starts this screen from any Context; it needs no extras.
	 */
	public static void jumpUnionHistoryActivity(Context context) {
		Intent intent = new Intent(context, UnionHistoryActivity.class);
		context.startActivity(intent);
	}

	@Override
	public int createContentView() {
		return R.layout.activity_union_history;
	}

	@Override
	public AllHistoryListPresenter createPresenter() {
		return new AllHistoryListPresenter(mContext);
	}

	@Override
	public void initView() {
		historyList = findViewById(R.id.dv);
		refreshLayout = findViewById(R.id.sh);
		backButton = findViewById(R.id.ml);
		emptyView = findViewById(R.id.c5);
	}

	@Override
	public void initDate() {
		super.initDate();
		historyList.setLayoutManager(new LinearLayoutManager(mContext));
		historyAdapter = new FragmentListAdapter(mContext);
		historyList.setAdapter(historyAdapter);

		if (refreshLayout != null) {
			refreshLayout.setEnableRefresh(true);
			refreshLayout.setEnableLoadMore(true);
		}
		showLoading();
		AllHistoryListPresenter presenter = mPresenter;
		presenter.historyApi.queryDeviceItems(pageIndex, pageSize, new HistoryListCallback(presenter));
	}

	@Override
	public void initListener() {
		super.initListener();
		backButton.setOnClickListener(this);
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// The page number goes up before the request. A failed or empty load-more rolls it
				// back, so that page is asked for again on the next attempt.
				pageIndex = pageIndex + 1;
				showLoading();
				AllHistoryListPresenter presenter = mPresenter;
				presenter.historyApi.queryDeviceItems(pageIndex, pageSize,
						new HistoryLoadMoreCallback(presenter));
			}
		});

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				pageIndex = 1;
				pageSize = 10;
				showLoading();
				AllHistoryListPresenter presenter = mPresenter;
				presenter.historyApi.queryDeviceItems(pageIndex, pageSize, new HistoryListCallback(presenter));
			}
		});

		// The adapter hands back plain objects, so each item must be a TransactionOrderListBean or
		// this cast throws.
		historyAdapter.itemClickListener = new OnItemClickListener() {
			@Override
			public void itemClickListener(Object object, int position) {
				HistoryListBean.TransactionOrderListBean bean = (HistoryListBean.TransactionOrderListBean) object;
				HistoryDetailsActivity.jumpHistoryDetailsActivity(mContext, bean);
			}
		};
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ml) {
			finish();
		}
	}

	@Override
	public void historyDataSuccess(final HistoryListBean bean) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
				// Both spinners are finished, because this callback serves first loads and
				// refreshes alike.
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
				// The empty view is attached only once a response arrives, on success and on
				// failure alike.
				historyList.setEmptyView(emptyView);
				// A null or empty first page returns without touching the adapter, so a refresh
				// that finds nothing leaves the previous rows on screen.
				if (bean == null)
					return;
				List<HistoryListBean.TransactionOrderListBean> tList = bean
						.getTransactionOrderList();
				if (tList == null || tList.size() == 0)
					return;
				// The bean's list becomes the adapter's list, and later load-mores add to this
				// same list.
				historyAdapter.dataList = tList;
				historyAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * On failure the load-more and refresh spinners are finished here.
	 */
	@Override
	public void historyDataFail(String errorMessage) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
				// Only pages above 1 are rolled back. A failed request for page 3 sets pageIndex
				// back to 2, while a failed refresh stays at 1.
				if (pageIndex > 1)
					pageIndex = pageIndex - 1;
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
				historyList.setEmptyView(emptyView);
			}
		});

	}

	@Override
	public void historyDataMoreSuccess(final HistoryListBean bean) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
				refreshLayout.finishLoadMore();
				// For example, an empty response for page 4 sets pageIndex back to 3 and leaves
				// the list unchanged.
				if (bean == null) {
					pageIndex = pageIndex - 1;
					return;
				}
				List<HistoryListBean.TransactionOrderListBean> tList = bean
						.getTransactionOrderList();
				if (tList == null || tList.size() == 0) {
					pageIndex = pageIndex - 1;
					return;
				}
				// Appends to the list the adapter already holds, which is the one
				// historyDataSuccess set.
				historyAdapter.dataList.addAll(tList);
				historyAdapter.notifyDataSetChanged();
			}
		});
	}
}
