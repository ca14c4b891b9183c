/*
 * Shows the customer's order list in an XListView with pull-to-refresh and load-more, fetching
 * pages of 10 from ApiUrls.ORDER_LIST through HttpCommon. Responses go to the OrderListCallback
 * held in back, which writes orders and pageCount on this activity. It then posts a UiUpdateTask
 * that swaps the empty view and the list. Tapping an order maps its orderType to a flow number and
 * loads that flow with ConfirmDialogHelper. On success it stores detail fields under a flow name
 * in SessionDataPlugin before opening SecondActivity at the matching page.
 */
package my.gov.sydedex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdenix.hcesdk.adapter.OrderListAdapter;
import com.valdenix.hcesdk.marker.Marker;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ColorConstants;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.gov.cn.rrtx.bean.OrderBean;
import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.cn.rrtx.view.xListView.XListView;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MyBaseActivity;
import my.gov.norlenix.paybills.activity.SecondActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged order list: pageNo is the page last loaded or being requested (from 1), pageCount the
 * total pages from the latest response; OrderListCallback fills orders and the adapter.
 */
public class MessageListActivity extends MyBaseActivity implements View.OnClickListener {

    public TextView emptyView;
    public XListView listView;
    public OrderListAdapter adapter;
    /**
     * pageCount stays 0 until a response with rows arrives, so a load-more before that is refused
     * with the last-page toast.
     */
    public int pageNo = 1, pageCount = 0;
    /**
     * Shared list object: the callback clears and fills it in place and gives the same reference
     * to the adapter, so rows appended on later pages reach the adapter without reassignment.
     */
    public List<OrderBean> orders = new ArrayList<>();

    public XListView.RefreshListener listener = new XListView.RefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at page 1 with pageCount 0, so the callback replaces orders instead
            // of appending, and re-enables the load-more footer that onLoadMore may have hidden.
            pageNo = 1;
            pageCount = 0;
            loadOrders(pageNo);
            listView.setPullLoadEnable(true);
            // The refresh header is stopped right after the request is issued, not when the
            // response arrives.
            listView.stopRefresh();
        }

        @Override
        public void onLoadMore() {
            // Example: 25 total rows give pageCount 3; at pageNo 3 the user gets the last-page
            // toast and the footer is hidden, while at pageNo 2 the page moves to 3 and is
            // requested.
            if (pageNo >= pageCount) {
                CommonUtils.showToast(MessageListActivity.this, getString(R.string.last_load));
                listView.setHideFoot();
            } else {
                pageNo++;
                loadOrders(pageNo);
                listView.stopLoadMore();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        TextView backTV = findViewById(R.id.tab_backImgBtn);

        listView = findViewById(R.id.assets_xListview);
        emptyView = findViewById(R.id.tv_Empty);
        backTV.setOnClickListener(this);
        listView.setXListViewListener(listener);
        listView.setPullLoadEnable(true);
        adapter = new OrderListAdapter(this);

        // orderDetailListener is a field initializer, so it is already set here; the adapter calls
        // back into it with the tapped row index.
        adapter.listener = orderDetailListener;
        loadOrders(1);

    }

    /**
     * The parameter shadows the pageNo field; every caller passes a value equal to the field, and
     * the callback reads the field, not this argument, to decide between replacing and appending.
     */
    public final void loadOrders(int pageNo) {
        // No request is sent while progressDialog is null or already showing; the call then does
        // nothing, and page numbers already changed by the caller stay as set.
        if (progressDialog != null && !progressDialog.isShowing()) {
            HashMap params = new HashMap<String, String>();
            //获取请求参数
            params.put("beginPos", "" + pageNo);
            // beginPos carries the page number itself, not a row offset; pageSize 10 is the same
            // divisor OrderListCallback uses for pageCount.
            params.put("pageSize", "10");
            params.put("customerNo", SessionDataPlugin.getCustomerNo());
            params.put("orderBy", "1");
            showProgressDialog();
            // Each load builds a new HttpCommon but reuses the single OrderListCallback in back.
            HttpCommon httpCommon = new HttpCommon(this, back);
            httpCommon.post(params, ApiUrls.ORDER_LIST, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_backImgBtn:
                finish();
                break;
        }
    }

    public Marker orderDetailListener = new Marker() {

        @Override
        public void onItemClick(final int position) {
            // The dialog opened here is dismissed by both flow callbacks.
            showProgressDialog();
            String flowno = "";
            // Five order types map to flow numbers; any other type leaves flowno empty, and it is
            // still passed to loadFlow.
            if ("00".equals(orders.get(position).getOrderType())) {
                flowno = "27000009";
            } else if ("01".equals(orders.get(position).getOrderType())) {
                flowno = "27000012";
            } else if ("10".equals(orders.get(position).getOrderType())) {//支付
                flowno = "27000006";
            } else if ("20".equals(orders.get(position).getOrderType())) {
                flowno = "27000002";
            } else if ("60".equals(orders.get(position).getOrderType())) {//提现
                flowno = "27000008";
            }
            ConfirmDialogHelper dialog = new ConfirmDialogHelper();
            dialog.loadFlow(MessageListActivity.this, flowno, new FlowCallback() {
                @Override
                public void onFail(String message) {
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess() {
                    dismissProgressDialog();
                    // The same type checks pick the fields placed in jsonObject, the flowName key
                    // and the page url; for an unmatched type both strings stay empty and
                    // SecondActivity still starts.
                    String flowName = "";
                    String url = "";
                    Intent intent = new Intent(MessageListActivity.this, SecondActivity.class);
                    intent.putExtra("isLoad", "false");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if ("00".equals(orders.get(position).getOrderType())) {
                            //充值记录详情
                            jsonObject.put("orderSerialNo", orders.get(position).getOrderSerialNo());
                            jsonObject.put("payCstNo", orders.get(position).getPayCstNo());
                            flowName = "zdRechargeRecord";
                            url = "27000009/zd-rechargeDet.html";
                        } else if ("01".equals(orders.get(position).getOrderType())) {
                            //预付卡记录详情
                            jsonObject.put("orderSerialNo", orders.get(position).getOrderSerialNo());
                            jsonObject.put("orderType", orders.get(position).getOrderType());
                            flowName = "zdPreCardRecord";
                            url = "27000012/yfk-preCardDet.html";
                        } else if ("10".equals(orders.get(position).getOrderType())) {//支付
                            //支付记录详情
                            jsonObject.put("orderSerialNo", orders.get(position).getOrderSerialNo());
                            jsonObject.put("orderType", orders.get(position).getOrderType());
                            flowName = "payRecord";
                            // Payment orders choose between two pages by comparing orderStatus
                            // with the orderStatus_02 string resource.
                            if(getString(R.string.orderStatus_02).equals(orders.get(position).getOrderStatus())){
                                url = "27000006/27000006.html";
                            }else {
                                url = "27000006/zd-pay.html";
                            }
                        } else if ("20".equals(orders.get(position).getOrderType())) {
                            jsonObject.put("orderSerialNo", orders.get(position).getOrderSerialNo());
                            jsonObject.put("payCstNo", orders.get(position).getPayCstNo());
                            jsonObject.put("recCstNo", orders.get(position).getReceiveCstNo());
                            jsonObject.put("amount", orders.get(position).getTrxAmount());
                            flowName = "zdTranRecord";
                            url = "27000002/zd-transferDet.html";
                        } else if ("60".equals(orders.get(position).getOrderType())) {//提现
                            //提现记录详情
                            jsonObject.put("customerId", orders.get(position).getPayCstNo());
                            jsonObject.put("batchNo", orders.get(position).getOrderSerialNo());
                            flowName = "zdCashRecord";
                            url = "27000008/zd-getCashDet.html";
                        }
                        // The detail fields reach the next screen through SessionDataPlugin under
                        // flowName; only isLoad and url travel in the intent.
                        SessionDataPlugin.setTempVal(flowName, jsonObject);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * This field initializer runs before onCreate, so the callback holding this activity exists
     * before the first loadOrders call.
     */
    public HttpEventCallBack back = new OrderListCallback(this);

}
