/*
 * Handles a load-more gesture by filtering the transactions the fragment already holds, without
 * sending any request for the new page.
 */
package com.valdenix.hcesdk.history;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.bean.HistoryListBean;

public final class HistoryLoadMoreListener implements OnLoadMoreListener {
	public final HistoryListFragment presenter;
	
	public HistoryLoadMoreListener(HistoryListFragment presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void onLoadMore(RefreshLayout refreshLayout) {
		// Only pageIndex advances here. The rows come from filterTransactions over the stored
		// transactions and current filters, and its whole result is appended to the adapter.
		presenter.pageIndex++;
		HistoryListFragment f = presenter;
		f.showLoading();
		// The loading indicator is shown and dismissed at once, and the load-more spinner stops
		// before filtering, because no network wait happens in between.
		f.dismissLoading();
		f.refreshLayout.finishLoadMore();
		List<HistoryListBean.TransactionOrderListBean> loadMore = f.filterTransactions(f.merchantName, f.startDate, f.endDate);
		if (loadMore != null) {
			// 至少要重置一次
			if (f.adapter.getItemCount() == 0) {
				f.adapter.dataList = new ArrayList<>();
				f.adapter.notifyDataSetChanged();
			}
			f.adapter.dataList.addAll(loadMore);
			f.adapter.notifyDataSetChanged();
		}
	}
}
