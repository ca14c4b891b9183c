/*
 * Shows the user's transaction history as a paged list with pull-to-refresh and load-more. The
 * first page comes from the presenter's loadHistory and arrives in historyDataSuccess, which
 * replaces the adapter's rows. Each later page is queried through historyApi.queryBills with a
 * HistoryMoreCallback and arrives in historyDataMoreSuccess, which appends. pageIndex is the state
 * the listeners and callbacks share: refresh and a new intent set it to 1, load-more raises it,
 * and historyDataFail lowers it again. initListener sets the adapter's click listener, so it
 * relies on initDate having created the adapter first.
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

import cn.jpush.android.api.JPushInterface;

import com.lorvatia.xmarketing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.history.FragmentListAdapter;
import com.valdenix.hcesdk.history.AllHistoryListPresenter;
import com.valdenix.hcesdk.history.HistoryMoreCallback;
import com.valdenix.hcesdk.history.HistoryView;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity
    extends BaseSuperActivity<HistoryView, AllHistoryListPresenter>
    implements HistoryView, View.OnClickListener {
  public ImageView backButton;

  public EmptyRecycleView historyList;

  public SmartRefreshLayout refreshLayout;

  public ConstraintLayout emptyView;

  public FragmentListAdapter adapter;

  /**
   * 1-based number of the last page requested.
   */
  public int pageIndex = 1;

  /**
   * Rows per page; refresh sets it back to 10.
   */
  public int pageSize = 10;

  public TextView filterText;

  public static void jumpHistoryActivity(Context context) {
    context.startActivity(new Intent(context, HistoryActivity.class));
  }

  @Override public int createContentView() {
    return R.layout.activity_history;
  }

  @Override public AllHistoryListPresenter createPresenter() {
    return new AllHistoryListPresenter(this.mContext);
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
    showLoading();
    // The first page is requested once the list and adapter are in place.
    mPresenter.loadHistory(pageIndex, pageSize, null, null);
    String jPushMessageExtra = null;
    // When the screen is opened from a push notification, the "JMessageExtra" JSON supplies msg_id
    // and rom_type and the open is reported to JPush; if the extra is missing, empty or not valid
    // JSON, no report is made.
    if (getIntent().getExtras() != null) {
      jPushMessageExtra = getIntent().getExtras().getString("JMessageExtra");
    }
    if (!TextUtils.isEmpty(jPushMessageExtra)) {
      try {
        JSONObject jsonObject = new JSONObject(jPushMessageExtra);
        String msgID = jsonObject.optString("msg_id");
        // rom_type is narrowed to a byte for the report call; optInt gives 0 when the key is
        // absent.
        byte romType = (byte) jsonObject.optInt("rom_type");
        JPushInterface.reportNotificationOpened(this, msgID, romType,
            jPushMessageExtra);
      } catch (JSONException e) {
      }
    }
  }

  @Override public void initListener() {
    super.initListener();
    backButton.setOnClickListener(this);
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // The page index advances before the request, so page 2, then 3, and so on are fetched. It
        // is rolled back if the request fails.
        pageIndex++;
        showLoading();
        mPresenter.historyApi.queryBills(pageIndex, pageSize, null, null,
            new HistoryMoreCallback(mPresenter));
      }
    });
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh starts over at page 1, so the next load-more asks for page 2.
        pageIndex = 1;
        pageSize = 10;
        showLoading();
        mPresenter.loadHistory(pageIndex, pageSize, null, null);
      }
    });
    filterText.setOnClickListener(this);
    // Tapping a row opens its details; the item is cast to the row type the adapter holds.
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
    filterText = findViewById(R.id.filter);
    backButton = findViewById(R.id.back_button);
    emptyView = findViewById(R.id.empty_view);
  }

  @Override public void historyDataSuccess(final HistoryListBean result) {
    // View work is posted to the UI thread through runOnUiThread, as in the other two data
    // callbacks.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        dismissLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The empty view is attached on every first-page response, whether or not it carries rows.
        historyList.setEmptyView(emptyView);
        if (result == null) {
          return;
        }
        List<HistoryListBean.TransactionOrderListBean> list =
            result.getTransactionOrderList();
        // Only a non-empty list replaces the rows; a null result or an empty list leaves the
        // current rows shown.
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
          // Appends to the list the adapter already holds, which after historyDataSuccess is the
          // first page's list object itself.
          adapter.dataList.addAll(list);
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override public void historyDataFail(String message) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        dismissLoading();
        // Only a failed load-more steps back: if page 3 fails while loading, pageIndex returns to
        // 2 and the next load-more asks for page 3 again, while a failed refresh or first load
        // leaves it at 1.
        if (refreshLayout.isLoading() && pageIndex > 1) {
          pageIndex--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        historyList.setEmptyView(emptyView);
      }
    });
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_button:
        finish();
        break;
      case R.id.filter:
        HistoryTypeActivity.jumpHistoryTypeActivity(mContext);
        break;
    }
  }

  /**
   * A new intent reloads from page 1, replacing the list.
   */
  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    pageIndex = 1;
    showLoading();
    mPresenter.loadHistory(pageIndex, pageSize, null, null);
  }
}
