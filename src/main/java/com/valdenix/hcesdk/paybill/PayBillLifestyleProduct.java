/*
 * Drives the pay-bill entries on a LifestyleProductActivity. handleData prepares the item list in
 * place: each of three known codes gets a fixed index and icon, any other code is set to null,
 * PRODUCT_FILTER then removes the items it matches, and the rest are sorted by index.
 * handleClickAction turns a tap into an action. A status "1" item can only show a prompt.
 * ENABLE_PAYBILL and ENABLE_ADD_BILL first run ConfirmDialogHelper.activate and open FirstActivity
 * on success, ENABLE_BILL_SUB opens MyBillActivity, and anything else shows a Coming Soon toast.
 */
package com.valdenix.hcesdk.paybill;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.coupon.CouponItemFilter;
import kotlin.collections.CollectionsKt;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;

import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.lifestyle.AbstractLifestyleProduct;
import my.gov.norlenix.paybills.lifestyle.LifestyleProductActivity;
import my.gov.norlenix.paybills.lifestyle.LifestyleProductItemBean;
import my.gov.norlenix.paybills.paybill.MyBillActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.jetbrains.annotations.NotNull;

public final class PayBillLifestyleProduct extends AbstractLifestyleProduct {
    public PayBillLifestyleProduct(@NotNull LifestyleProductActivity activity, @NotNull String title) {
        super(activity, title);
        Intrinsics.checkNotNullParameter(title, "title");
    }

    @Override
    public void handleClickAction(@NotNull LifestyleProductItemBean itemBean) {
        Intrinsics.checkNotNullParameter(itemBean, "itemBean");
        // Status "1" blocks the normal action. The prompt is shown as a toast unless it is empty
        // or one of the placeholders "null", "NULL" or "-", and either way the method returns.
        if (Intrinsics.areEqual(itemBean.getStatus(), "1")) {
            if (!CollectionsKt.listOf(new String[]{"", "null", "NULL", "-"}).contains(itemBean.getPrompt())) {
                NewToastUtils.show(mActivity, itemBean.getPrompt());
                return;
            }
            return;
        }
        // A null code, or one no case below accepts, falls through to the Coming Soon toast.
        String code = itemBean.getCode();
        if (code != null) {
            // Switches on hashCode and confirms each case with equals; a code with a matching hash
            // but different text breaks out to Coming Soon.
            switch (code.hashCode()) {
                case -1936352191:
                    if (code.equals("ENABLE_ADD_BILL")) {
                        // activate runs with "24000000" and reports through FlowCallback; both
                        // outcomes call dismissLoading before anything else.
                        new ConfirmDialogHelper().activate(mActivity, "24000000", new FlowCallback() {

                            @Override
                            public void onFail(@NotNull String msg) {
                                Intrinsics.checkNotNullParameter(msg, "s");
                                mActivity.dismissLoading();
                                // On failure only a toast is shown and no navigation happens.
                                NewToastUtils.show(mActivity, R.string.activating_service_sorry);
                            }

                            @Override
                            public void onSuccess() {
                                mActivity.dismissLoading();
                                Intent intent = new Intent(mActivity, FirstActivity.class);
                                // FLAG_ACTIVITY_REORDER_TO_FRONT reuses an
                                // existing FirstActivity instead of stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                // ENABLE_ADD_BILL and ENABLE_PAYBILL differ only in this url
                                // extra.
                                intent.putExtra("url", "24000000/bp-choosePayee.html");
                                mActivity.startActivity(intent);
                            }
                        });
                        return;
                    }
                    break;
                case -394896941:
                    if (code.equals("ENABLE_PAYBILL")) {
                        new ConfirmDialogHelper().activate(mActivity, "24000000", new FlowCallback() {

                            @Override
                            public void onFail(@NotNull String msg) {
                                Intrinsics.checkNotNullParameter(msg, "s");
                                mActivity.dismissLoading();
                                NewToastUtils.show(mActivity, R.string.activating_service_sorry);
                            }

                            @Override
                            public void onSuccess() {
                                mActivity.dismissLoading();
                                Intent intent = new Intent(mActivity, FirstActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("url", "24000000/24000000.html");
                                mActivity.startActivity(intent);
                            }
                        });
                        return;
                    }
                    break;
                case 161369380:
                    if (code.equals("ENABLE_BILL_SUB")) {
                        // ENABLE_BILL_SUB skips activation and opens MyBillActivity directly.
                        MyBillActivity.jumpMyBillActivity(mActivity);
                        return;
                    }
                    break;
            }
        }
        NewToastUtils.show(mActivity, "Coming Soon!");
    }

    @Override
    public void handleData(@NotNull List<LifestyleProductItemBean> list) {
        Intrinsics.checkNotNullParameter(list, "itemBeans");
        // Each item either gets an index and icon and keeps its code, or reaches the clearing step
        // below; continue is what skips that step.
        for (LifestyleProductItemBean lifestyleProductItemBean : list) {
            String code = lifestyleProductItemBean.getCode();
            if (code != null) {
                switch (code.hashCode()) {
                    case -1936352191:
                        if (code.equals("ENABLE_ADD_BILL")) {
                            // These indices are the keys IndexComparator sorts on: ENABLE_PAYBILL
                            // 0, ENABLE_BILL_SUB 1, ENABLE_ADD_BILL 2.
                            lifestyleProductItemBean.setIndex(2);
                            lifestyleProductItemBean.setIconId(R.drawable.icon_lables);
                            continue;
                        } else {
                            // A hash match with different text breaks out to the clearing step,
                            // like an unknown code.
                            break;
                        }
                    case -394896941:
                        if (code.equals("ENABLE_PAYBILL")) {
                            lifestyleProductItemBean.setIndex(0);
                            lifestyleProductItemBean.setIconId(R.drawable.icon_pay_bill);
                            continue;
                        } else {
                            break;
                        }
                    case 161369380:
                        if (code.equals("ENABLE_BILL_SUB")) {
                            lifestyleProductItemBean.setIndex(1);
                            lifestyleProductItemBean.setIconId(R.drawable.icon_bill);
                            continue;
                        } else {
                            break;
                        }
                }
            }
            // unknown codes are cleared so the filter below drops them
            lifestyleProductItemBean.setCode(null);
        }
        // The list is modified in place, so the caller must pass a mutable list or removeIf throws
        // UnsupportedOperationException.
        list.removeIf(CouponItemFilter.PRODUCT_FILTER);
        // A list of zero or one item is already in order, so sorting is skipped.
        if (list.size() > 1) {
            CollectionsKt.sortWith(list, new IndexComparator<>());
        }
    }
}
