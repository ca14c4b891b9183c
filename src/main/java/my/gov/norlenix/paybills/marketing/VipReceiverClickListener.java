/*
 * Sends a receive-membership request when a card is tapped. It climbs from the card adapter's
 * listener to the parent adapter's listener and then to ReceiveVipCarActivity, and records the
 * chosen card there. It then shows the presenter's dialog and posts the card's membership number
 * with the session's customer number. Nothing happens while either listener is null.
 */
package my.gov.norlenix.paybills.marketing;

import android.app.Activity;
import android.view.View;

import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.coupon.CheckCallBack;
import com.valdenix.hcesdk.coupon.VipCarDialogShowRunnable;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.coupon.VipCarPresenter;
import com.valdenix.hcesdk.helper.ParamMapUtils;
import com.valdenix.hcesdk.request.RequestParams;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.bean.ReceiverVipCarBean;

public class VipReceiverClickListener implements View.OnClickListener {

    public final VipReceiverCardAdapter adapter;
    /**
     * The item bound when this listener was created. It stays fixed even if the adapter's list
     * changes later.
     */
    public final ReceiverVipCarBean.ReceiverVipDesBean receiverBean;

    public VipReceiverClickListener(VipReceiverCardAdapter adapter,  ReceiverVipCarBean.ReceiverVipDesBean receiverVipDes) {
        this.adapter = adapter;
        this.receiverBean = receiverVipDes;
    }

    @Override
    public void onClick(View v) {
        VipReceiverCardAdapter.ReceiverCardItemListener cardListener = adapter.itemListener;
        if (cardListener != null) {
            ReceiverVipCarBean.ReceiverVipDesBean receiver = receiverBean;
            // Assumes the card listener is a ReceiverAdapterCallback; any other implementation
            // throws ClassCastException here.
            ReceiverVipCarAdapter.ReceiverVipCarItemListener parentListener = ((ReceiverAdapterCallback) cardListener).parentAdapter.itemListener;
            if (parentListener != null) {
                // claims the selected membership card for the signed-in customer
                ReceiveVipCarActivity.VipCarItemListener itemListener = (ReceiveVipCarActivity.VipCarItemListener) parentListener;
                // Stores the chosen card on the activity before the request is sent.
                itemListener.activity.receiverVipDes = receiver;
                VipCarPresenter presenter = itemListener.activity.mPresenter;
                String membershipNo = receiver.getMembershipNo();
                // The customer number comes from the session, not from the card.
                String customerNo = SessionDataPlugin.getCustomerNo();
                ((Activity) presenter.context).runOnUiThread(new VipCarDialogShowRunnable(presenter));
                PaymentHttpApi httpApi = presenter.couponHelper;
                CheckCallBack callBack = new CheckCallBack(presenter);
                // The body holds two pairs: the card's number under membershipNo and the customer
                // number under cstno.
                RequestParams params = ParamMapUtils.paramsOf("membershipNo", membershipNo, "cstno", customerNo);
                new HttpCommon(httpApi.context, callBack).post(params, ApiUrls.RECEIVE_MEMBERSHIP, 5);
            }
        }
    }
}
