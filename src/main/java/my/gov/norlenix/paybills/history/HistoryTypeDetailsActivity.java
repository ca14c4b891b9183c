/*
 * Shows the history of one order type as a paged list with pull-to-refresh and load-more. The
 * type, an optional title and an optional receiving account come in as intent extras read by
 * doGetExtra. initDate sets the title and asks the presenter's requestHistory for page 1, whose
 * result replaces the rows in historyDataSuccess. Load-more picks a query on the presenter's
 * httpClient by order type, and every branch shares moreCallback, whose results
 * historyDataMoreSuccess appends. pageIndex is shared by the listeners and callbacks: refresh sets
 * it to 1, load-more raises it first, and historyDataFail lowers it.
 */
package my.gov.norlenix.paybills.history;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvatia.xmarketing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.history.FragmentListAdapter;
import com.valdenix.hcesdk.history.HistoryListPresenter;
import com.valdenix.hcesdk.history.HistoryView;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;

public class HistoryTypeDetailsActivity
    extends BaseSuperActivity<HistoryView, HistoryListPresenter>
    implements HistoryView, View.OnClickListener {
  public ImageView backButton;

  public EmptyRecycleView historyList;

  public TextView titleText;

  public ConstraintLayout emptyView;

  public SmartRefreshLayout refreshLayout;

  public FragmentListAdapter adapter;

  /**
   * Read from the "orderType" extra; it must not be null when load-more runs or when no title is
   * given, since a switch on a null String throws NullPointerException.
   */
  public String orderType;

  public String titleName;

  /**
   * Read from the "recAcc" extra; null when the screen was opened through the one-argument jump
   * method.
   */
  public String recAccount;

  public int pageIndex = 1;

  public int pageSize = 10;

  /**
   * Opens the screen with only an order type, so the title comes from the type and recAccount
   * stays null.
   */
  public static void jumpHistoryTypeDetailsActivity(Context context,
      String orderType) {
    Intent intent = new Intent(context, HistoryTypeDetailsActivity.class);
    intent.putExtra("orderType", orderType);
    context.startActivity(intent);
  }

  /**
   * Also passes a title that overrides the type-based one, and a receiving account that is handed
   * to requestHistory and to the "Fund Transfer" load-more query.
   */
  public static void jumpHistoryTypeDetailsActivity(Context context,
      String orderType, String titleName, String recAccount) {
    Intent intent = IntentUtils.newIntent(context,
        HistoryTypeDetailsActivity.class, "orderType", orderType);
    intent.putExtra("titleName", titleName);
    intent.putExtra("recAcc", recAccount);
    context.startActivity(intent);
  }

  @Override public void doGetExtra() {
    super.doGetExtra();
    orderType = getIntent().getStringExtra("orderType");
    titleName = getIntent().getStringExtra("titleName");
    recAccount = getIntent().getStringExtra("recAcc");
  }

  @Override public int createContentView() {
    return R.layout.activity_history_type_details;
  }

  @Override public HistoryListPresenter createPresenter() {
    return new HistoryListPresenter(this.mContext);
  }

  @Override public void initDate() {
    super.initDate();
    historyList.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new FragmentListAdapter(mContext);
    historyList.setAdapter(adapter);
    if (refreshLayout != null) {
      refreshLayout.setEnableRefresh(true);
      refreshLayout.setEnableLoadMore(true);
    }
    // A non-empty titleName wins; otherwise the order type picks a string, and a type with no case
    // here, such as "eGift", keeps the layout's title.
    if (!TextUtils.isEmpty(titleName)) {
      titleText.setText(titleName);
    } else {
      switch (orderType) {
        case "Payment":
          titleText.setText(getResources().getString(R.string.string_payment_history));
          break;
        case "Top Up":
          titleText.setText(getResources().getString(R.string.string_top_up_history));
          break;
        case "Fund Transfer":
          titleText.setText(getResources().getString(R.string.string_fund_transfer_history));
          break;
        case "Withdrawal":
          titleText.setText(getResources().getString(R.string.string_withdrawal_history));
          break;
        case "Refund":
          titleText.setText(getResources().getString(R.string.string_refund_history));
          break;
        case "Service Charge":
          titleText.setText(getResources().getString(R.string.string_service_charge_details));
          break;
        case "UnionPay Card Payment":
          titleText.setText(getResources().getString(R.string.string_unionpay_card_payment_history));
          break;
        case "Split Bill":
          titleText.setText(getResources().getString(R.string.string_aa_payment_history));
          break;
        case "Reward":
          titleText.setText(getResources().getString(R.string.string_rward_history));
          break;
      }
    }
    showLoading();
    // The first page goes through requestHistory with the order type and account, leaving the
    // choice of query to the presenter; the last two arguments are null, as in the load-more
    // queries.
    mPresenter.requestHistory(orderType, recAccount, pageIndex, pageSize,
        null, null);
  }

  @Override public void initListener() {
    super.initListener();
    backButton.setOnClickListener(this);
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex rises before the request, so the first load-more asks for page 2.
        pageIndex++;
        showLoading();
        // Each known type has its own paged query. Only "Fund Transfer" passes recAccount, and
        // "Top Up" takes no further arguments. Any type not listed falls back to queryBills.
        switch (orderType) {
          case "Fund Transfer":
            mPresenter.httpClient.queryRecordsByAccount(pageIndex, pageSize,
                recAccount, mPresenter.moreCallback);
            break;
          case "eGift":
            mPresenter.httpClient.queryTransactionsByDate(pageIndex, pageSize, null, null,
                mPresenter.moreCallback);
            break;
          case "Payment":
            mPresenter.httpClient.queryRefunds(pageIndex, pageSize, null, null,
                mPresenter.moreCallback);
            break;
          case "Top Up":
            mPresenter.httpClient.queryPagedItems(pageIndex, pageSize,
                mPresenter.moreCallback);
            break;
          case "Withdrawal":
            mPresenter.httpClient.queryCardTransactions(pageIndex, pageSize, null,
                null, mPresenter.moreCallback);
            break;
          case "Refund":
            mPresenter.httpClient.queryOrders(pageIndex, pageSize, null, null,
                mPresenter.moreCallback);
            break;
          case "Service Charge":
            mPresenter.httpClient.queryTransfers(pageIndex, pageSize, null,
                null, mPresenter.moreCallback);
            break;
          case "UnionPay Card Payment":
            mPresenter.httpClient.queryUnionPayCardPayments(pageIndex, pageSize, null,
                null, mPresenter.moreCallback);
            break;
          case "Split Bill":
            mPresenter.httpClient.queryTransactions(pageIndex, pageSize, null,
                null, mPresenter.moreCallback);
            break;
          case "Reward":
            mPresenter.httpClient.queryOrderList(pageIndex, pageSize, null, null,
                mPresenter.moreCallback);
            break;
          default:
            mPresenter.httpClient.queryBills(pageIndex, pageSize, null, null,
                mPresenter.moreCallback);
            break;
        }
      }
    });
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets to page 1 and 10 rows and reloads through requestHistory, the same path
        // as the first load.
        pageIndex = 1;
        pageSize = 10;
        showLoading();
        mPresenter.requestHistory(orderType, recAccount, pageIndex,
            pageSize, null, null);
      }
    });
    adapter.itemClickListener = new OnItemClickListener() {
      @Override public void itemClickListener(Object item, int position) {
        HistoryListBean.TransactionOrderListBean history =
            (HistoryListBean.TransactionOrderListBean) item;
        HistoryDetailsActivity.jumpHistoryDetailsActivity(mContext, history);
      }
    };
  }

  @Override public void initView() {
    historyList = findViewById(R.id.rv_history);
    refreshLayout = findViewById(R.id.refreshLayout);
    backButton = findViewById(R.id.back_button);
    emptyView = findViewById(R.id.empty_view);
    titleText = findViewById(R.id.title);
  }

  @Override public void historyDataSuccess(final HistoryListBean result) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        dismissLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        historyList.setEmptyView(emptyView);
        if (result == null) {
          return;
        }
        List<HistoryListBean.TransactionOrderListBean> list =
            result.getTransactionOrderList();
        // Only a non-empty list replaces the rows; a null result or an empty list leaves what is
        // shown.
        if ((list != null) && (list.size() != 0)) {
          adapter.dataList = list;
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override public void historyDataMoreSuccess(final HistoryListBean result) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        dismissLoading();
        refreshLayout.finishLoadMore();
        if (result == null) {
          return;
        }
        List<HistoryListBean.TransactionOrderListBean> list =
            result.getTransactionOrderList();
        if ((list != null) && (list.size() != 0)) {
          // New rows are appended to the adapter's current list, which after historyDataSuccess is
          // the first page's list object itself.
          adapter.dataList.addAll(list);
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  /**
   * On failure the empty view and loading state are updated, the refresh and load-more
   * indicators are finished, and the page index steps back so the failed page is requested again.
   */
  @Override public void historyDataFail(String message) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        historyList.setEmptyView(emptyView);
        dismissLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The step back doesn't check which request failed: if page 4 fails, pageIndex drops to 3
        // and the next load-more asks for page 4 again, while a failure at page 1 leaves it at 1.
        if (pageIndex > 1) {
          pageIndex--;
        }
      }
    });
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_button:
        finish();
        break;
    }
  }

  @Override public void onPointerCaptureChanged(boolean hasCapture) {}
}
