/*
 * Presenter over OrderView and OrderPresenter that also serves as a pay-password callback and as
 * an OrderView.
 */
package com.valdenix.hcesdk.payment;

import com.valdenix.hcesdk.base.BasePresenter;

import my.gov.norlenix.paybills.pay.view.PayPasswordView;

public class PayPasswordPresenter extends BasePresenter<OrderView, OrderPresenter> implements PayPasswordView.PayPasswordCallback, OrderView {

}
