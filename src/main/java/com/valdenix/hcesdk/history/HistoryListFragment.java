/*
 * Shows a paged, filterable list of transaction history for one order type. initDate asks the
 * presenter for the whole history in one request. historyDataSuccess stores that history in
 * transactions, resets offset, and lets filterTransactions cut the first page of pageSize items
 * locally, filtered by counterpart name, date range and amount sign. historyDataMoreSuccess
 * appends to the same cache and continues filtering from where offset stopped, so offset and
 * transactions are state those callbacks share. Tapping a row opens HistoryDetailsActivity with
 * that row and the order type.
 */
package com.valdenix.hcesdk.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvatia.xmarketing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.date.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.bean.HistoryListBean.TransactionOrderListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;

public class HistoryListFragment extends BaseFragment implements HistoryView {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Only decremented in this class, when a load-more response leaves nothing new to show.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    public SmartRefreshLayout refreshLayout;
    public EmptyRecycleView recyclerView;
    public ConstraintLayout emptyLayout;
    public Date startDate;
    public FragmentListAdapter adapter;
    /**
     * Index into transactions of the next item filterTransactions will scan. It is reset to 0
     * whenever a fresh full list arrives.
     */
    public int offset = 0;
    public String merchantName;
    public String orderType;
    public String recAcc;
    /**
     * A null value, from a missing argument, behaves like ALL in filterTransactions.
     */
    public AmountFilter amountFilter;
    public Date endDate;

    public List<HistoryListBean.TransactionOrderListBean> transactions;

    /**
     * Filters on the first character of the trxAmount string: "-" for NEGATIVE_ONLY and "+" for
     * POSITIVE_ONLY.
     */
    public enum AmountFilter {
        POSITIVE_ONLY,
        NEGATIVE_ONLY,
        ALL,
        ;
    }

    public HistoryListFragment() {
        // Required empty public constructor
    }

    public static HistoryListFragment newInstance(String orderType, String recAcc) {
        HistoryListFragment fragment = new HistoryListFragment();
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putString("orderType", orderType);
        args.putString("recAcc", null);
        return fragment;
    }

    @Override
    public int createViewLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    public void initDate() {
        // The adapter is created here, so initListener, which sets the adapter's click callback,
        // must run after this method.
        adapter = new FragmentListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
        // The indicator is dismissed by historyDataSuccess, historyDataFail or onPause.
        showLoading();
        transactions = new ArrayList<>();
        // newInstance puts only orderType and recAcc into the arguments. For a fragment made only
        // through newInstance, the dates, merchant name and amount filter read here are therefore
        // null, and filterTransactions falls into its plain slicing mode.
        Bundle args = getArguments();
        if (args != null) {
            orderType = args.getString("orderType");
            recAcc = args.getString("recAcc");
            startDate = (Date) args.getSerializable("startDate");
            endDate = (Date) args.getSerializable("endDate");
            merchantName = args.getString("merchantName");
            amountFilter = (AmountFilter) args.getSerializable("transAmtType");
        }
        ((HistoryListPresenter) presenter).requestHistory(orderType, recAcc, 1, 88888888, "", "");
    }

    /**
     * Fetches the history list again; the result arrives in historyDataSuccess.
     */
    public void loadData() {
        // Sends the same request as initDate: position 1, a page size far above pageSize, and
        // empty dates. The whole history comes back and is paged locally.
        showLoading();
        ((HistoryListPresenter) presenter).requestHistory(orderType, recAcc, 1, 88888888, "", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides a loading indicator that is still showing when the fragment leaves the foreground
        // while a response is pending.
        dismissLoading();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HistoryLoadMoreListener(this));
        adapter.itemClickListener = this::onItemClick;
    }

    private void onItemClick(TransactionOrderListBean itemBean, int which) {
        Intent intent = new Intent(context, HistoryDetailsActivity.class);
        intent.putExtra("ParcelableBean", itemBean);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    @Override
    public void initView(View layout) {
        refreshLayout = layout.findViewById(R.id.fragment_list_SmartRefreshLayout);
        recyclerView = layout.findViewById(R.id.fragment_list_rv);
        emptyLayout = layout.findViewById(R.id.fragment_history_list_empty);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return new HistoryListPresenter(context);
    }

    @Override
    public void historyDataSuccess(HistoryListBean historyBean) {
        // A detached fragment has no activity, so the response is dropped without touching any
        // views.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            List<TransactionOrderListBean> dataBeanList = historyBean.getTransactionOrderList();

            dismissLoading();

            refreshLayout.finishRefresh();

            // An empty or missing list clears the cache and shows the empty layout over an emptied
            // adapter.
            if (dataBeanList == null || dataBeanList.size() == 0) {
                transactions.clear();
                emptyLayout.setVisibility(View.VISIBLE);
                adapter.setDataBeanList(new ArrayList<>());
                adapter.notifyDataSetChanged();
                return;
            }


            emptyLayout.setVisibility(View.GONE);

            // The cache is replaced rather than appended to, and offset returns to 0, so the first
            // page is cut from the start of the new list.
            transactions.clear();
            transactions.addAll(dataBeanList);
            offset = 0;

            List<TransactionOrderListBean> filteredBillList = filterTransactions(
                    merchantName,
                    startDate,
                    endDate);
            dataBeanList = filteredBillList;

            // filterTransactions returns null when a name or date filter matches nothing among the
            // scanned items. That case is treated like an empty response.
            if (dataBeanList == null || dataBeanList.size() == 0) {
                transactions.clear();
                emptyLayout.setVisibility(View.VISIBLE);
                adapter.setDataBeanList(new ArrayList<>());
                adapter.notifyDataSetChanged();
                return;
            }


            emptyLayout.setVisibility(View.GONE);
            adapter.setDataBeanList(dataBeanList);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void historyDataFail(String message) {
        if (getActivity() == null) {
            return;
        }

        // On failure the empty layout is shown, but the adapter keeps whatever rows it already
        // had.
        getActivity().runOnUiThread(() -> {
            dismissLoading();

            refreshLayout.finishRefresh();
            emptyLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void historyDataMoreSuccess(HistoryListBean historyBean) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            // The load-more footer is finished first so it stops on every path, including the
            // early returns.
            refreshLayout.finishLoadMore();
            List<TransactionOrderListBean> dataBeanList = historyBean.getTransactionOrderList();
            if (dataBeanList == null || dataBeanList.size() == 0) {
                // Nothing new arrived, so the page counter is stepped back and the user is told
                // this is the last page.
                pageIndex--;
                Toast.makeText(context, getString(R.string.already_last_page), Toast.LENGTH_SHORT).show();
                return;
            }

            // New items go after the cached ones and offset is left where the last page stopped,
            // so filtering continues into them.
            transactions.addAll(dataBeanList);

            List<TransactionOrderListBean> filteredBillList = filterTransactions(
                    merchantName,
                    startDate,
                    endDate);
            dataBeanList = filteredBillList;

            // The filters can scan every new item without a match. That shows the same last-page
            // toast even though the items were added to the cache.
            if (dataBeanList == null || dataBeanList.size() == 0) {
                pageIndex--;
                Toast.makeText(context, getString(R.string.already_last_page), Toast.LENGTH_SHORT).show();
                return;
            }


            adapter.addList(dataBeanList);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Returns the next page of cached transactions, filtered by counterpart name,
     * date range and amount sign; advances {@link #offset} past the scanned items.
     */
    public final List<TransactionOrderListBean> filterTransactions(
            String name,
            Date startDate,
            Date endDate) {
        String dateFormat = "yyyy MM dd HH mm ss";
        DateFormatUtils.formatDate(startDate, dateFormat);
        DateFormatUtils.formatDate(endDate, dateFormat);

        if (transactions == null) {
            return null;
        }

        // Mode one handles a non-blank name. Each scanned item advances offset even when it does
        // not match, so the next call starts after it. The scan ends when pageSize matches are
        // collected or the list runs out.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
            List<TransactionOrderListBean> resultList = new ArrayList<>();
            List<HistoryListBean.TransactionOrderListBean> transactionsTemp = transactions.subList(offset, transactions.size());
            for (TransactionOrderListBean billBean : transactionsTemp) {
                offset++;

                // With both dates set, items newer than endDate are skipped, and the first item
                // older than startDate ends the scan. That older item is also counted in offset,
                // so a later call resumes after it and expects entries newest first.
                if (startDate != null && endDate != null) {
                    Date timestamp = DateFormatUtils.parseDate(billBean.getCreateTime(), "yyyyMMddHHmmss");
                    if (timestamp.getTime() > endDate.getTime()) {
                        continue;
                    }
                    if (timestamp.getTime() < startDate.getTime()) {
                        break;
                    }

                    // The name match is a case-insensitive substring test on the counterpart. An
                    // item with an empty counterpart never matches.
                    if (!TextUtils.isEmpty(billBean.getCounterpart())
                            && billBean.getCounterpart().toLowerCase().contains(name.toLowerCase())) {
                        if (amountFilter == AmountFilter.NEGATIVE_ONLY) {
                            if (billBean.getTrxAmount().startsWith("-")) {
                                resultList.add(billBean);
                            }
                        } else if (amountFilter == AmountFilter.POSITIVE_ONLY) {
                            if (billBean.getTrxAmount().startsWith("+")) {
                                resultList.add(billBean);
                            }
                        } else {
                            resultList.add(billBean);
                        }
                    }
                    if (resultList.size() == pageSize) {
                        break;
                    }
                } else {
                    // Without a full date range only the name is tested, and amountFilter is not
                    // applied.
                    if (!TextUtils.isEmpty(billBean.getCounterpart())
                            && billBean.getCounterpart().toLowerCase().contains(name.toLowerCase())) {
                        resultList.add(billBean);
                    }
                    if (resultList.size() == pageSize) {
                        break;
                    }
                }
            }
            // An empty result is returned as null, which both callers show as no data.
            if (resultList.size() == 0) {
                return null;
            } else {
                return resultList;
            }
        } else {
            // Mode two handles no usable name but both dates. It uses the same skip-newer,
            // stop-at-older scan as above and adds amount sign filtering, checking trxAmount for
            // empty before reading its sign.
            if (startDate != null && endDate != null) {
                List<TransactionOrderListBean> resultList = new ArrayList<>();
                List<HistoryListBean.TransactionOrderListBean> transactionsTemp = transactions.subList(offset, transactions.size());
                DateFormatUtils.formatDate(startDate, dateFormat);
                long startMillis = startDate.getTime();
                DateFormatUtils.formatDate(endDate, dateFormat);
                long endMillis = endDate.getTime();
                // For example, take 30 cached items, offset 0, items 0-2 newer than endDate, items
                // 3-20 in range, item 21 older than startDate, and filter ALL. Items 0-2 are
                // skipped, items 3-12 fill the page, and the loop breaks with offset 13. The next
                // call returns items 13-20 and breaks at item 21 with offset 22.
                for (TransactionOrderListBean historyItem : transactionsTemp) {
                    offset++;

                    Date timestamp = DateFormatUtils.parseDate(historyItem.getCreateTime(), "yyyyMMddHHmmss");
                    if (timestamp.getTime() > endMillis) {
                        continue;
                    }
                    if (timestamp.getTime() < startMillis) {
                        break;
                    }

                    if (amountFilter == AmountFilter.NEGATIVE_ONLY) {
                        if (!TextUtils.isEmpty(historyItem.getTrxAmount()) && historyItem.getTrxAmount().startsWith("-")) {
                            resultList.add(historyItem);
                        }
                    } else if (amountFilter == AmountFilter.POSITIVE_ONLY) {
                        if (!TextUtils.isEmpty(historyItem.getTrxAmount()) && historyItem.getTrxAmount().startsWith("+")) {
                            resultList.add(historyItem);
                        }
                    } else {
                        resultList.add(historyItem);
                    }
                    if (resultList.size() == pageSize) {
                        break;
                    }
                }
                if (resultList.size() == 0) {
                    return null;
                } else {
                    return resultList;
                }
            } else {
                // Mode three handles no name and no full date range, and slices the next pageSize
                // items directly. With 23 cached items and offset 20, endOff is clipped from 30 to
                // 23, three items come back, and offset becomes 23. A further call returns an
                // empty list, not null.
                int endOff = offset + pageSize;
                if (endOff > transactions.size()) {
                    endOff = transactions.size();
                }
                List<TransactionOrderListBean> dataBeanList = transactions.subList(offset, endOff);
                offset = endOff;
                return dataBeanList;
            }
        }
    }

}
