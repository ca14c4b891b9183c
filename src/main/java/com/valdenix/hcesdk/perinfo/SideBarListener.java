/*
 * Scrolls the business type list of a SelectBusinessTypeActivity when the side bar's touched
 * letter changes. It scans the activity's filteredTypes in order for the first category matching
 * the letter and moves that row to the top through the activity's layout manager. No match, an
 * empty list or a missing layout manager leaves the scroll as it is. Because the first match wins,
 * the result depends on filteredTypes being sorted, as ActivityUiRunnable leaves it.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import my.gov.norlenix.paybills.bean.BusinessTypeListBean;
import my.gov.norlenix.paybills.login.SelectBusinessTypeActivity;
import my.gov.norlenix.paybills.widget.SideBar;

public final class SideBarListener implements SideBar.SideBarListener {
    public final SelectBusinessTypeActivity activity;

    public SideBarListener(SelectBusinessTypeActivity selectBusinessTypeActivity) {
        this.activity = selectBusinessTypeActivity;
    }

    // scrolls to the first category starting with the touched letter; "#" means the first one not starting with a letter
    @Override
    public final void onTouchingLetterChanged(String letter) {
        SelectBusinessTypeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(letter, "s");
        List<BusinessTypeListBean.BusinessTypeBean> list = activity.filteredTypes;
        // -1 means no match and skips the scroll below.
        int position = -1;
        if (!list.isEmpty()) {
            if (TextUtils.equals(letter, "#")) {
                int size = list.size();
                int matchIndex = 0;
                int index = 0;
                int next;
                // The do-while reads index 0 before its first test, so it depends on the non-empty
                // check above; matchIndex equals index at each test, so a match position is the
                // list index.
                do {
                    next = index + 1;
                    String category = list.get(index).getCategory();
                    Intrinsics.checkNotNullExpressionValue(category, "merListBean.category");
                    String upperCase = category.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                    // Categories must be non-empty because charAt(0) is read. Example: "24 Hour"
                    // starts with '2', which is not an uppercase letter even after toUpperCase, so
                    // it matches "#"; "Bakery" does not.
                    if (!Character.isUpperCase(upperCase.charAt(0))) {
                        position = matchIndex;
                        break;
                    }
                    matchIndex = next;
                    index = next;
                } while (next < size);
            } else {
                int size = list.size();
                int matchIndex = 0;
                int index = 0;
                int next;
                do {
                    next = index + 1;
                    String category = list.get(index).getCategory();
                    Intrinsics.checkNotNullExpressionValue(category, "merListBean.category");
                    String upperCase = category.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                    String firstLetter = String.valueOf(upperCase.charAt(0));
                    String upperLetter = letter.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(upperLetter, "this as java.lang.String).toUpperCase()");
                    // Both sides are uppercased, so letter "b" matches category "bakery" on its
                    // first character; a letter string longer than one character never equals the
                    // one-character first letter.
                    if (TextUtils.equals(upperLetter, firstLetter)) {
                        position = matchIndex;
                        break;
                    }
                    matchIndex = next;
                    index = next;
                } while (next < size);
            }
        }
        Intrinsics.stringPlus("onTouchingLetterChanged: ", Integer.valueOf(position));
        if (-1 != position) {
            LinearLayoutManager linearLayoutManager = activity.layoutManager;
            if (linearLayoutManager != null) {
                // An offset of 0 puts the matched row at the top edge.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }
}
