package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import com.valdenix.hcesdk.runtime.KotlinIntrinsics;
import my.gov.norlenix.paybills.bean.BusinessTypeListBean;
import my.gov.norlenix.paybills.login.SelectBusinessTypeActivity;
import my.gov.norlenix.paybills.widget.SideBar;

/**
 * Side bar letter touches scroll the business type list that is currently filtered.
 */
public final class SideBarListener implements SideBar.SideBarListener {
    public final SelectBusinessTypeActivity activity;

    public SideBarListener(SelectBusinessTypeActivity selectBusinessTypeActivity) {
        this.activity = selectBusinessTypeActivity;
    }

    // scrolls to the first category starting with the touched letter; "#" means the first one not starting with a letter
    @Override
    public final void onTouchingLetterChanged(String str) {
        SelectBusinessTypeActivity activity = this.activity;
        int i = SelectBusinessTypeActivity.defaultIndex;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        KotlinIntrinsics.checkNotNullExpressionValue(str, "s");
        List<BusinessTypeListBean.BusinessTypeBean> list = activity.filteredTypes;
        // Stays -1 when no entry matches or the list is empty, and then no scroll happens.
        int i2 = -1;
        if (!list.isEmpty()) {
            if (TextUtils.equals(str, "#")) {
                int size = list.size();
                int i3 = 0;
                int i4 = 0;
                int i5;
                // The do-while runs its body at least once, which is only safe because the empty
                // list was excluded above.
                do {
                    i5 = i4 + 1;
                    String category = list.get(i4).getCategory();
                    KotlinIntrinsics.checkNotNullExpressionValue(category, "merListBean.category");
                    String upperCase = category.toUpperCase();
                    KotlinIntrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                    // After upper-casing, a leading character that is not an upper-case letter,
                    // such as a digit, counts as "#".
                    if (!Character.isUpperCase(upperCase.charAt(0))) {
                        i2 = i3;
                        break;
                    }
                    i3 = i5;
                    i4 = i5;
                } while (i5 < size);
            } else {
                int size2 = list.size();
                int i6 = 0;
                int i7 = 0;
                int i8;
                do {
                    i8 = i7 + 1;
                    String category2 = list.get(i7).getCategory();
                    KotlinIntrinsics.checkNotNullExpressionValue(category2, "merListBean.category");
                    String upperCase2 = category2.toUpperCase();
                    KotlinIntrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase()");
                    // Only the first character is compared, so "b" matches a category like
                    // "Bakery".
                    String valueOf = String.valueOf(upperCase2.charAt(0));
                    String upperCase3 = str.toUpperCase();
                    KotlinIntrinsics.checkNotNullExpressionValue(upperCase3, "this as java.lang.String).toUpperCase()");
                    if (TextUtils.equals(upperCase3, valueOf)) {
                        i2 = i6;
                        break;
                    }
                    i6 = i8;
                    i7 = i8;
                } while (i8 < size2);
            }
        }
        // The resulting string is built but never used.
        KotlinIntrinsics.stringPlus("onTouchingLetterChanged: ", Integer.valueOf(i2));
        if (-1 != i2) {
            LinearLayoutManager linearLayoutManager = activity.layoutManager;
            if (linearLayoutManager != null) {
                // An offset of 0 puts the matching row at the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(i2, 0);
            }
        }
    }
}
