/*
 * Shows a paged list of bills for the session's customer, fetched ten at a time over HTTP. reload
 * and pull-to-refresh reset paging to page 1, while load-more raises currentPage and requests the
 * next page. The HTTP callback parses the JSON reply, rebuilds or extends bills, and posts message
 * 1 or 2 to the handler, which chooses between the list and the empty view. The loading dialog
 * acts as the in-flight flag. Tapping a row runs a confirmation flow before opening SecondActivity
 * with a page URL.
 */
package com.valdenix.hcesdk.listing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.gov.cn.rrtx.bean.AABean;
import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.cn.rrtx.view.xListView.XListView;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.SecondActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.adapter.AaListAdapter;
import com.valdenix.hcesdk.callback2.ResultCallback;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;

public class BillListFragment extends BaseFragment {
    public XListView listView;
    public AaListAdapter adapter;
    /**
     * Holds every loaded page in order; it is replaced with a new list when page 1 arrives and
     * appended to for later pages.
     */
    public List<AABean> bills = new ArrayList<>();
    public AABean bean;
    /**
     * currentPage is the last requested page, starting at 1; pageCount is the total from the last
     * reply and stays 0 until one arrives, so load-more stops at once before then.
     */
    public int currentPage, pageCount;
    public TextView emptyView;

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.listView);
        emptyView = view.findViewById(R.id.empty_view);
        listView.setXListViewListener(refreshListener);
        listView.setPullLoadEnable(true);
        adapter = new AaListAdapter(getContext());
        // Row taps go to itemClickListener, which opens the page for that row's bill.
        adapter.listener = itemClickListener;
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // Loads page 1 as soon as the view exists; onStart calls reload too, and that second call
        // is skipped if the dialog from the first is still showing.
        reload();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetches page 1 each time the fragment starts, such as on return from another activity.
        reload();
    }

    /**
     * Resets paging before requesting page 1, so the reply replaces bills instead of appending to
     * them.
     */
    public void reload() {
        currentPage = 1;
        pageCount = 0;
        loadPage(1);
    }

    public final void loadPage(int page) {
        // Skipped while a request is still in progress
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            HashMap<String, String> map = new HashMap<String, String>();
            // beginPos is sent as the page number itself, as a string.
            map.put("beginPos", "" + page);
            map.put("pageSize", "10");
            map.put("customerNo", SessionDataPlugin.getCustomerNo());
            // The dialog is shown before posting, so the isShowing check above turns away further
            // calls until a reply hides it.
            showLoading();
            // Work id 3 tags this request; the callback's list handling and page rollback run only
            // when that id comes back.
            new HttpCommon(getActivity(), httpCallback).post(map, ApiUrls.AA_LIST_URL, 3);
        }
    }

    public HttpEventCallBack httpCallback = new HttpEventCallBack() {

        // Lives on the callback object, not the fragment; it is set from each reply's totalRow and
        // decides between handler message 1 and 2.
        public boolean hasData = false;

        @Override
        public void onHttpFail(int workId, HttpRetId retId, String msg) {
            hideLoading();
            // Rolls back the increment made by onLoadMore so the failed page can be requested
            // again; page 1 is never taken below 1.
            if (3 == workId && currentPage > 1) {
                currentPage--;
            }
            CommonUtils.showToastAsync(getActivity(), msg);
        }

        @Override
        public void onHttpSuccess(int workId, Object ret) {
            JSONObject obj = null;
            try {
                // A parse failure ends handling here, as there is no ResStatus to check.
                obj = new JSONObject(ret + "");
            } catch (JSONException e) {
                e.printStackTrace();
                hideLoading();
                if (3 == workId && currentPage > 1) {
                    currentPage--;
                }
                return;
            }
            hideLoading();
            if (3 == workId) {
                if ("0".equals(obj.optString("ResStatus"))) {
                    // From here obj refers to ResData, and the loops below reuse obj for each row.
                    obj = obj.optJSONObject("ResData");
                    String totalRow = obj.optString("totalRow");
                    JSONArray list = obj.optJSONArray("list");

                    // A missing, empty or zero totalRow means no bills; the list is left as it was
                    // and message 2 shows the empty view.
                    if (TextUtils.isEmpty(totalRow) || "0".equals(totalRow)) {
                        hasData = false;
                    } else {
                        hasData = true;
                        // Pages of 10 rows, rounded up
                        pageCount = Integer.valueOf(totalRow) / 10;
                        // For totalRow 23: 23 / 10 gives 2, and the remainder 3 raises it to 3
                        // pages.
                        if (Integer.valueOf(totalRow) % 10 != 0)
                            pageCount++;

                        if (currentPage == 1) {
                            // A fresh list on page 1 drops rows from earlier loads; the adapter
                            // keeps the old list until the handler assigns this one.
                            bills = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                obj = list.optJSONObject(i);
                                AABean bean = new Gson().fromJson(obj.toString(), AABean.class);
                                bills.add(bean);
                            }
                        } else {
                            // Later pages append to the same list the adapter already holds, so
                            // notifyDataSetChanged in the handler is enough.
                            for (int i = 0; i < list.length(); i++) {
                                obj = list.optJSONObject(i);
                                bean = new Gson().fromJson(obj.toString(), AABean.class);
                                bills.add(bean);
                            }
                        }
                    }
                    if (hasData) {
                        // UI changes go through the handler, which runs on the looper of the
                        // thread that built the fragment.
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }

                } else {
                    // A non-zero ResStatus rolls back a load-more page and shows ResMsg, unless
                    // the activity is gone or finishing.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    CommonUtils.showToastAsync(getActivity(), obj.optString("ResMsg"));
                }
            }
        }

        @Override
        public void OnHttpReceived(int workId, long sendSize, long totalSize) {

        }
    };

    /**
     * Message 1 shows the loaded rows and message 2 the empty view; both hide the loading dialog
     * again.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // On page 1 the adapter gets the new list and is set again; an empty list
                    // shows the empty view, which the user can tap to reload.
                    if (currentPage == 1) {
                        if (bills.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter.beans = bills;
                            listView.setAdapter(adapter);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    hideLoading();
                    break;
                case 2:
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    hideLoading();
                    break;
            }
        }

        ;
    };
    /**
     * Pull-to-refresh restarts at page 1 and stops the refresh indicator at once, without waiting
     * for the reply.
     */
    public XListView.XListViewListener refreshListener = new XListView.XListViewListener() {
        @Override
        public void onRefresh() {
            currentPage = 1;
            pageCount = 0;
            loadPage(1);
            listView.setPullLoadEnable(true);
            listView.stopRefresh();
        }

        @Override
        public void onLoadMore() {
            // With pageCount 3, pages 2 and 3 load on successive pulls; once currentPage reaches 3
            // the footer is hidden and no request is sent.
            if (currentPage >= pageCount) {
                listView.setHideFoot();
                return;
            } else if (loadingDialog != null && !loadingDialog.isShowing()) {
                currentPage++;
                loadPage(currentPage);
            }
            listView.stopLoadMore();
        }
    };

    /**
     * isEdit picks one of two flows. Each shows the loading dialog, runs ConfirmDialogHelper with
     * the flow's id, and on success stores values from the tapped bill in session temp storage
     * before opening SecondActivity with a page URL under that id.
     */
    public ResultCallback itemClickListener = new ResultCallback() {
        @Override
        public void onItemClick(final int position, boolean isEdit) {
            if (isEdit) {
                showLoading();
                ConfirmDialogHelper dialog = new ConfirmDialogHelper();
                dialog.start(getActivity(), "21000000", new FlowCallback() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        Intent intent = new Intent(getActivity(), SecondActivity.class);
                        intent.putExtra("isLoad", "false");
                        // position is read when the flow succeeds, so it indexes bills as the list
                        // stands at that moment.
                        String sendFlowno = bills.get(position).getSendFlowno();
                        SessionDataPlugin.setTempVal("status", bills.get(position).getSendStatus());
                        SessionDataPlugin.setTempVal("flownNo", sendFlowno);
                        String url = "21000000/wdxx-AAownshoukuan.html";
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        CommonUtils.showToastAsync(getActivity(), msg);
                    }
                });
            } else {
                showLoading();
                ConfirmDialogHelper dialog = new ConfirmDialogHelper();
                dialog.start(getActivity(), "21000001", new FlowCallback() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        Intent intent = new Intent(getActivity(), SecondActivity.class);
                        intent.putExtra("isLoad", "false");
                        // This flow stores getRecBatchno under the same flownNo key that the other
                        // flow fills from getSendFlowno, and sets no status.
                        String recFlowno = bills.get(position).getRecBatchno();
                        SessionDataPlugin.setTempVal("flownNo", recFlowno);
                        String url = "21000001/wdxx-AApayshoukuan.html";
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        CommonUtils.showToastAsync(getActivity(), msg);
                    }
                });
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_list;
    }
}
