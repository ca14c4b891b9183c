/*
 * Chooses one BillHistoryContract presenter from an order type label when the handler is
 * constructed, then passes every contract call to that presenter unchanged. The choice is fixed
 * for the handler's life. bindView also keeps the activity in a field of its own before forwarding
 * it. formatAmount is a static helper that does not touch the delegate.
 */
package com.valdenix.hcesdk.history;

import android.text.TextUtils;

import java.text.DecimalFormat;

import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

/**
 * Decorate class that dispatches implementation class associate with given order type.
 */
public class HistoryDetailsHandler implements BillHistoryContract {
    /**
     * Order types not listed in the switch get the plain order presenter.
     */
    public BillHistoryContract delegate;
    public HistoryDetailsActivity activity;

    public HistoryDetailsHandler(String orderType, HistoryListBean.TransactionOrderListBean bean) {
        // For a bean whose order type is "93", the bean's aa order type replaces the label the
        // caller passed. For example, a "93" bean with aa order type "Refund" gets
        // RefundDetailPresenter whatever orderType was given.
        if (TextUtils.equals(bean.getOrderType(), "93")) {
            orderType = bean.getAaOrderType();
        }
        // Labels must match exactly, including case. A null label, including a null aa order type
        // on a "93" bean, makes the String switch throw NullPointerException. "Split Bill" and
        // every unlisted label share HistoryDetailPresenter. The two rebate/refund labels share
        // one presenter, and so do the four pre-auth labels.
        switch (orderType) {
            case "Top Up":
                delegate = new TopUpHistoryPresenter(bean);
                break;
            case "Reward":
                delegate = new CampaignDetailPresenter(bean);
                break;
            case "Payment":
                delegate = new PaymentHistoryPresenter(bean);
                break;
            case "Split Bill":
                delegate = new HistoryDetailPresenter(bean);
                break;
            case "Fund Transfer":
                delegate = new OrderPresenterImpl(bean);
                break;
            case "Withdrawal":
                delegate = new TransferHistoryPresenter(bean);
                break;
            case "Service Charge":
                delegate = new FpxHistoryDetailPresenter(bean);
                break;
            case "Refund":
                delegate = new RefundDetailPresenter(bean);
                break;
            case "UnionPay Cash Rebate":
            case "UnionPay Tax Refund":
                delegate = new BillHistoryPresenter(bean);
                break;
            case "UnionPay Pre-Auth (Confirmed)":
            case "UnionPay Pre-Auth (On-Hold)":
            case "UnionPay Pre-Auth (Payment Refund)":
            case "UnionPay Pre-Auth (Released)":
                delegate = new PreAuthHistoryPresenter(bean);
                break;
            case "UnionPay Card Payment":
                delegate = new DetailsPresenterImpl(bean);
                break;
            default:
                delegate = new HistoryDetailPresenter(bean);
                break;
        }
    }

    /**
     * The pattern groups thousands with commas and always keeps two decimals, so 1234.5 gives
     * "1,234.50" and 0 gives "0.00". A new formatter is built on each call.
     */
    public static String formatAmount(Double v) {
        DecimalFormat zs = new DecimalFormat("#,##0.00");
        return zs.format(v);
    }

    @Override
    public boolean isCancellable() {
        return delegate.isCancellable();
    }

    @Override
    public void requestDetail(String orderType, HistoryDetailCallback callback) {
        delegate.requestDetail(orderType, callback);
    }

    @Override
    public void requestAction(String type, RefundCallback callback) {
        delegate.requestAction(type, callback);
    }

    @Override
    public void bindDetails(HistoryDetailsBean detailsBean) {
        delegate.bindDetails(detailsBean);
    }

    @Override
    public void requestRecord(String orderNo, DetailMarker callback) {
        delegate.requestRecord(orderNo, callback);
    }

    @Override
    public void bindView(HistoryDetailsActivity activity) {
        this.activity = activity;
        delegate.bindView(activity);
    }

}
