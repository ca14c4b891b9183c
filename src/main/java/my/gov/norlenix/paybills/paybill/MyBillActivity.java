/*
 * A screen that lists the user's bills and lets the user unsubscribe from selected ones. On start,
 * initDate reads a userId from the session's customerInfo JSON and posts a MY_BILLS request. The
 * activity implements MyBillCallback, and the results arrive through myPayBillSuccess or
 * myPayBillFail, which fill the adapter or show a toast on the UI thread. The list view, the
 * unsubscribe button and the adapter are static, so the static confirmUnsubscribe(List) can switch
 * the button between enabled and disabled while the selection changes. Confirming the dialog posts
 * the selected bills as one delimited string; on success, the screen restarts itself to reload the
 * list.
 */
package my.gov.norlenix.paybills.paybill;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.paybill.BillListAdapter;
import com.valdenix.hcesdk.paybill.BillPresenter;
import com.valdenix.hcesdk.paybill.ContextHolder;
import com.valdenix.hcesdk.paybill.MyBillCallback;
import com.valdenix.hcesdk.paybill.PayBillHttpCallback;
import com.valdenix.hcesdk.paybill.UnsubscribeHttpCallback;
import com.valdenix.hcesdk.params.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.PayBillBean;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBillActivity extends BaseSuperActivity<MyBillCallback, BillPresenter> implements View.OnClickListener, MyBillCallback {

    public ImageView backButton;
    public ConstraintLayout emptyView;
    /**
     * These static fields are set in initView, so the static confirmUnsubscribe(List) depends on
     * initView having run. They hold the last created instance's views.
     */
    public static EmptyRecycleView billListView;
    public static TextView unsubscribeButton;
    public static BillListAdapter billAdapter;

    @Override
    public void initView() {
        // The status bar color matches the title bar background set below.
        getWindow().setStatusBarColor(Color.parseColor("#f5931e"));

        backButton =  findViewById(R.id.back_btn);
        backButton.setImageResource(R.drawable.arrow_left_white);

        unsubscribeButton =  findViewById(R.id.unsubscribe_button);
        ConstraintLayout rl_title =  findViewById(com.drabelio.builder.R.id.title);
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_f5931e));

        TextView tvTitleTxt =  findViewById(R.id.tv_title_txt);
        tvTitleTxt.setText(getString(R.string.my_bill));
        tvTitleTxt.setTextColor(getResources().getColor(R.color.white));

        billListView =  findViewById(R.id.bill_recycler_view);
        emptyView =  findViewById(R.id.empty_view);

        billListView.setLayoutManager(new LinearLayoutManager(mContext));

        billAdapter = new BillListAdapter();
        billListView.setAdapter(billAdapter);
    }

    @Override
    public BillPresenter createPresenter() {
        return new BillPresenter(mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_mybill;
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
    }

    @Override
    public void initDate() {
        super.initDate();

        // The loading indicator is dismissed in myPayBillSuccess or myPayBillFail.
        showLoading();
        String userId;
        try {
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            // If customerInfo is missing (which gives a NullPointerException) or is not valid
            // JSON, or has no userId, the request is still sent with an empty userId.
            userId = new JSONObject(customerInfo).getString("userId");
        } catch (JSONException | NullPointerException ex) {
            ex.printStackTrace();
            userId = "";
        }
        ContextHolder model = mPresenter.holder;
        PayBillHttpCallback billCallback = new PayBillHttpCallback(mPresenter);
        HashMap<String, String> params = HttpParams.of("userId", userId);
        // The presenter's holder provides the context for the HTTP call. The MY_BILLS result is
        // handled by PayBillHttpCallback, which wraps the presenter.
        new HttpCommon(model.context, billCallback).post(params, com.valdenix.hcesdk.bo.BackendActions.MY_BILLS, 1);
    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(this);
        unsubscribeButton.setOnClickListener(this);
    }

    @Override
    public void myPayBillSuccess(String myBill) {
        // These callbacks touch views, so the work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                // The empty view is attached before parsing, so an early return below still leaves
                // the empty view in charge of the empty list.
                billListView.setEmptyView(emptyView);

                PayBillBean billBean;

                try {
                    // Any parse failure, a null bean or null resData returns silently and leaves
                    // the adapter contents as they were.
                    billBean = new Gson().fromJson(myBill, PayBillBean.class);
                } catch (Exception e) {
                    return;
                }

                if (billBean == null) {
                    return;
                }

                PayBillBean.ResDataBean resDataBean = billBean.getResData();

                if (resDataBean == null) {
                    return;
                }


                List<PayBillBean.BillListBean> billListBeans = resDataBean.getBillList();

                // clear the selection and show the new list
                billAdapter.selectedBills = new ArrayList<>();
                // A null bill list becomes an empty list, so the adapter never holds null bills.
                billAdapter.bills = billListBeans == null ? new ArrayList<>() : billListBeans;
                billAdapter.notifyDataSetChanged();


                // The button is only ever made visible here; an empty result does not hide it.
                if (billListBeans != null && billListBeans.size() > 0) {
                    unsubscribeButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void myPayBillFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                billListView.setEmptyView(emptyView);

                NewToastUtils.show(mContext, msg);
            }
        });

    }

    @Override
    public void unsubscribeSuccess(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finishing and starting a new instance reloads the list from the server instead
                // of editing the adapter in place; the loading indicator is not dismissed first.
                finish();

                jumpMyBillActivity(mContext);

                NewToastUtils.show(mContext, R.string.unsubscribe_success);
            }
        });
    }

    @Override
    public void unsubscribeFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, msg);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.unsubscribe_button:
                confirmUnsubscribe();

                break;
        }
    }



    public static void jumpMyBillActivity(Context context) {
        Intent intent = new Intent(context, MyBillActivity.class);
        context.startActivity(intent);
    }

    /**
     * The selection must not be null. A selection of one or more bills enables the button with the
     * green background, and an empty selection disables it with the grey one.
     */
    public static void confirmUnsubscribe(List<PayBillBean.BillListBean> selectedBills) {
        if (selectedBills.size() > 0) {
            unsubscribeButton.setBackgroundResource(R.drawable.corner_green);
            unsubscribeButton.setEnabled(true);
        } else {
            unsubscribeButton.setBackgroundResource(R.drawable.corner_grey);
            unsubscribeButton.setEnabled(false);
        }
    }

    public void confirmUnsubscribe() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Unsubscribe Bill")
                .setMessage(R.string.confirm_unsubscribe_bill)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> bills = new ArrayList<>();

                        // This reads the adapter's selection at the moment Yes is tapped, not when
                        // the dialog was opened.
                        List<PayBillBean.BillListBean> billListBeans = billAdapter.selectedBills;

                        for (int i = 0; i < billListBeans.size(); i++) {

                            // Bills without an account id are left out of the request.
                            if (TextUtils.isEmpty(billListBeans.get(i).getAcct_id())) {
                                continue;
                            }

                            // Each bill becomes six fields joined by "&", in the order payee_id,
                            // svc_id, payee_desc, acct_id, acct_name, nickname. Field values are
                            // not escaped, so a field containing "&" or "|" changes how the string
                            // splits.
                            bills.add(billListBeans.get(i).getPayee_id() + "&" + billListBeans.get(i).getSvc_id()
                                    + "&" + billListBeans.get(i).getPayee_desc() + "&"
                                    + billListBeans.get(i).getAcct_id() + "&"
                                    + billListBeans.get(i).getAcct_name() + "&" + billListBeans.get(i).getNickname());
                        }

                        // Bills are joined by "|"; for example, two bills give
                        // "P1&S1&D1&A1&N1&K1|P2&S2&D2&A2&N2&K2". If every bill is skipped, the
                        // string is empty, and it is still sent.
                        String billString = TextUtils.join("|", bills);

                        // The userId is read the same way as in initDate, with "" as the fallback
                        // on a missing or malformed customerInfo.
                        String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                        String userId;
                        try {
                            userId = new JSONObject(customerInfo).getString("userId");
                        } catch (JSONException | NullPointerException ex) {
                            ex.printStackTrace();
                            userId = "";
                        }
                        ContextHolder model = mPresenter.holder;
                        UnsubscribeHttpCallback unsubscribeCallback = new UnsubscribeHttpCallback(mPresenter);
                        // The request carries two parameters, deleteBillStr and userId. The result
                        // goes through UnsubscribeHttpCallback to unsubscribeSuccess or
                        // unsubscribeFail.
                        HashMap<String, String> params = HttpParams.of("deleteBillStr", billString);
                        params.put("userId", userId);
                        new HttpCommon(model.context, unsubscribeCallback).post(params, com.valdenix.hcesdk.bo.BackendActions.DELETE_BILLS, 1);

                        // The loading indicator is shown after the post is issued and is dismissed
                        // by unsubscribeFail, or replaced when unsubscribeSuccess restarts the
                        // screen.
                        showLoading();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No closes the dialog without sending anything, and the selection is
                        // kept.
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();

        dialog.show();
    }
}
