/*
 * Parses order-list responses for MessageListActivity and writes the results straight into its
 * public fields. pageCount comes from totalRow, and orders is replaced on page 1 or appended on
 * later pages. hasRows records whether the response reported any rows, and a posted UiUpdateTask
 * reads it back along with the activity's pageNo. Failures dismiss the dialog, toast the message
 * and step pageNo back.
 */
package my.gov.sydedex.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdenix.hcesdk.util.CommonUtils;

import java.util.Objects;

import my.gov.cn.rrtx.bean.OrderBean;
import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListCallback implements HttpEventCallBack {

    public final MessageListActivity activity;
    /**
     * Set by each response with ResStatus "0" and read by UiUpdateTask; false whenever totalRow is
     * empty or "0".
     */
    public boolean hasRows = false;


    public OrderListCallback(MessageListActivity activity) {
        this.activity = activity;
        this.hasRows = false;
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        activity.dismissProgressDialog();
        // A failed load-more steps back, so the next load-more asks for the failed page again.
        if (activity.pageNo > 1) activity.pageNo--;
        CommonUtils.showToastAsync(activity, errMsg);
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }

    @Override
    public void onHttpSuccess(int requestId, Object response) {
        // A finishing activity gets no changes, not even a dialog dismissal.
        if (activity.isFinishing()){
            return;
        }
        Objects.toString(response);
        activity.dismissProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(response + "");
            // Any other ResStatus ends here without touching orders or posting a UI update; the
            // progress dialog is already dismissed above.
            if ("0".equals(jsonObject.optString("ResStatus"))) {
                JSONObject resData = jsonObject.optJSONObject("ResData");
                String totalRow = resData.optString("totalRow");
                // getJSONArray throws if transactionOrderList is missing, and the catch below then
                // skips the UI update, even when totalRow is "0".
                JSONArray jsonArray = resData.getJSONArray("transactionOrderList");
                if (TextUtils.isEmpty(totalRow) || "0".equals(totalRow)) {
                    hasRows = false;
                } else {
                    hasRows = true;
                    // Ceiling division by the page size of 10: totalRow "25" gives 2, then 3 after
                    // the remainder check; "20" stays at 2.
                    activity.pageCount = Integer.valueOf(totalRow) / 10;
                    if (Integer.valueOf(totalRow) % 10 != 0) {
                        activity.pageCount = activity.pageCount + 1;
                    }
                    OrderBean order;
                    // Page 1 replaces the list and rebinds the adapter to it; other pages append.
                    // A non-object array element adds null, keeping positions aligned with the
                    // response array.
                    if (activity.pageNo == 1) {
                        activity.orders.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            order = null;
                            if (jsonArray.optJSONObject(i) != null) {
                                order = new Gson().fromJson(jsonArray.optJSONObject(i).toString(), OrderBean.class);
                            }
                            activity.orders.add(order);
                        }
                        activity.adapter.orders = activity.orders;
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            order = null;
                            if (jsonArray.optJSONObject(i) != null) {
                                order = new Gson().fromJson(jsonArray.optJSONObject(i).toString(), OrderBean.class);
                            }
                            activity.orders.add(order);
                        }
                    }

                }

                /**
                 * 更新UI
                 */
                activity.runOnUiThread(new UiUpdateTask(this));
            }
        } catch (JSONException e) {
            // A parse failure is only printed; the list and views stay as they were.
            e.printStackTrace();
        }
    }
}
