/*
 * On pull-to-refresh, resets paging, the merchant filter and the cached transactions, then
 * requests the history again from page 1.
 */
package com.valdenix.hcesdk.history;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;

public final class HistoryRefreshListener implements OnRefreshListener {
	public final HistoryListFragment presenter;
	
	public HistoryRefreshListener(HistoryListFragment presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void onRefresh(RefreshLayout refreshLayout) {
		presenter.pageIndex = 1;
		presenter.pageSize = 10;
		presenter.offset = 0;
		presenter.merchantName = null;
		presenter.showLoading();
		// transactions is replaced before the request, so case 0 of ResultRunnable starts from an
		// empty list and appends only the fresh response.
		presenter.transactions = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		((HistoryListPresenter) presenter.presenter).requestHistory(presenter.orderType, presenter.recAcc, 1, 88888888, "", "");
	}
}
