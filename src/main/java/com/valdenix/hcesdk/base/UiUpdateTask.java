/*
 * Runnable whose kind field picks one of three UI updates on the target. Kind 0 calls the page's
 * payScale function through a PayScaleCallBack's activity and then clears the pending flag in
 * ApiUrls. Kind 1 loads gift theme categories into a GiftTemplateActivity, chooses the selected
 * category and refreshes its adapter. Any other kind hides the UnionPay register loading state and
 * toasts a message. The target and argument types must match the kind, or the casts throw
 * ClassCastException.
 */
package com.valdenix.hcesdk.base;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.bean.FAPQueryResult;
import my.gov.norlenix.paybills.bean.GiftThemesBean;
import my.gov.norlenix.paybills.bean.SubItem;
import my.gov.norlenix.paybills.egift.GiftTemplateActivity;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;

public final class UiUpdateTask implements Runnable {
    public final int kind;

    public final Object target;

    public final Object argument;

    public UiUpdateTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                GiftTemplateActivity activity = (GiftTemplateActivity) this.target;
                GiftThemesBean bean = (GiftThemesBean) this.argument;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");
                activity.setMCategoryList(bean.getFAPQueryResult());
                String occasionCode = activity.getSelectedOccasionCode();
                // Becomes 1 when no occasion is selected yet, so the default category is picked
                // instead of matching the stored code.
                int emptyCode = 0;
                if (occasionCode == null || occasionCode.length() == 0) {
                    emptyCode = 1;
                }
                if (emptyCode == 0) {
                    // There is no break: if several categories share the selected number, the last
                    // one decides the label, thumbnail and sub-items.
                    for (FAPQueryResult item : activity.getMCategoryList()) {
                        String selectedCode = activity.getSelectedOccasionCode();
                        String no = item.getNo();
                        if (Intrinsics.areEqual(selectedCode, no)) {
                            TextView textView = activity.findViewById(R.id.categoryTypeTv);
                            String categoryName = item.getCategoryName();
                            textView.setText(categoryName);
                            String path = item.getPath();
                            activity.setMThumbUrl(path);
                            List<SubItem> subItem = item.getSubItem();
                            activity.setSubItems(subItem);
                        }
                    }
                } else {
                    Iterator<FAPQueryResult> iterator = activity.getMCategoryList().iterator();
                    while (iterator.hasNext()) {
                        FAPQueryResult category = iterator.next();
                        String isDefault = category.isDefault();
                        // Each default entry overwrites the selection, so with defaults A then B
                        // the selected code ends as B; with no default entry it stays empty.
                        if (Intrinsics.areEqual(isDefault, "1")) {
                            String no = category.getNo();
                            activity.setSelectedOccasionCode(no);
                            TextView textView = activity.findViewById(R.id.categoryTypeTv);
                            String categoryName = category.getCategoryName();
                            textView.setText(categoryName);
                            String path = category.getPath();
                            activity.setMThumbUrl(path);
                            List<SubItem> subItem = category.getSubItem();
                            activity.setSubItems(subItem);
                        }
                    }
                }
                // Logs the final selection, which may still be null or empty when nothing matched.
                CrashlyticsUtils.log(Intrinsics.stringPlus("Occasion list retrieved success, selected = ", activity.getSelectedOccasionCode()));
                RecyclerView.Adapter<?> adapter = activity.getMAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // A null adapter throws UninitializedPropertyAccessException naming mAdapter,
                    // so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                String message = (String) this.argument;
                activity.dismissLoading();
                // The toast uses the activity's mContext field rather than the activity itself.
                NewToastUtils.show(activity.mContext, message);
            }
        } else {
            BaseWVActivity.PayScaleCallBack callBack = (BaseWVActivity.PayScaleCallBack) this.target;
            Object appId = this.argument;
            // appId is concatenated without quotes, so its text must already be valid JavaScript:
            // an id of 42 gives javascript:payScale(42), and a null gives payScale(null).
            callBack.activity.loadUrl("javascript:payScale(" + appId + ")");
            // Cleared only after the call has been handed to the WebView.
            ApiUrls.payScalePending = false;
        }
    }
}
