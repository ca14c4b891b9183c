/*
 * Shows a full-screen, non-focusable popup that lists FAPQueryResult categories in a RecyclerView
 * and marks the one whose number equals the current selection id. The constructor inflates the
 * layout, builds a CategoryAdapter, gives it the list and selection id, and then refreshes it. It
 * also wires the two close views. Row taps go to a SelectItemClickListener that holds the adapter
 * and the tapped item.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.listeners4.DatePickerClickListener;
import com.valdenix.hcesdk.listeners4.SelectItemClickListener;
import com.valdenix.hcesdk.listeners4.WindowClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.bean.FAPQueryResult;

import om.rrtx.mobile.rrtxcommon.R;
import om.rrtx.mobile.rrtxcommon.base.BaseHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryPopupWindow extends PopupWindow {
    public static final int DEFAULT_VALUE = 0;
    @NotNull
    public String selectId;
    @NotNull
    public List<FAPQueryResult> contentList;
    @Nullable
    public Context context;

    public CategoryPopupWindow(@NotNull Context ctx, @NotNull List<FAPQueryResult> contentList, @NotNull String selectId) {
        super();
        Intrinsics.checkNotNullParameter(contentList, "contentList");
        Intrinsics.checkNotNullParameter(selectId, "selectId");
        this.selectId = "";
        this.contentList = new ArrayList<>();
        this.context = ctx;
        this.contentList = contentList;
        this.selectId = selectId;
        // With outside touch and focus both off, the popup takes no keyboard focus and does not
        // react to touches outside its content.
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(false);
        // Clipping off lets the window extend past the normal screen bounds, and width and height
        // of -1 (MATCH_PARENT) make it cover the display.
        this.setClippingEnabled(false);
        this.setWidth(-1);
        this.setHeight(-1);
        // Inflating with a null parent ignores the root's layout params, so the popup size comes
        // only from setWidth and setHeight above.
        this.setContentView(LayoutInflater.from(ctx).inflate(om.rrtx.mobile.rrtxcommon.R.layout.popup_category, (ViewGroup) null, false));
        RecyclerView rvResult = (RecyclerView) this.getContentView().findViewById(om.rrtx.mobile.rrtxcommon.R.id.gift_rv_category);
        View v_close = this.getContentView().findViewById(om.rrtx.mobile.rrtxcommon.R.id.v_close);
        rvResult.setLayoutManager(new LinearLayoutManager(this.context));
        Context adapterContext = this.context;
        Intrinsics.checkNotNull(adapterContext);
        CategoryPopupWindow.CategoryAdapter adapter = new CategoryPopupWindow.CategoryAdapter(adapterContext);
        rvResult.setAdapter(adapter);
        List<FAPQueryResult> listBeans = this.contentList;
        String currentSelectId = this.selectId;
        Intrinsics.checkNotNullParameter(listBeans, "listBeans");
        Intrinsics.checkNotNullParameter(currentSelectId, "selectId");
        // The adapter's fields are assigned directly, so notifyDataSetChanged is needed afterwards
        // for RecyclerView to bind rows from the new list.
        adapter.listBeans = listBeans;
        adapter.selectId = currentSelectId;
        adapter.notifyDataSetChanged();
        // The v_close view and the iv_close icon both get listeners that hold this window, with
        // action codes 1 and 3.
        v_close.setOnClickListener(new DatePickerClickListener(this, 1));
        ((ImageView) this.getContentView().findViewById(om.rrtx.mobile.rrtxcommon.R.id.iv_close)).setOnClickListener(new WindowClickListener(this, 3));
    }

    /**
     * Adapter whose list and selection id are public fields that the owner sets before refreshing;
     * its rows are BaseHolder instances over dialog_list_filter_item.
     */
    public static final class CategoryAdapter extends RecyclerView.Adapter {
        @NotNull
        public String selectId;
        @NotNull
        public List<FAPQueryResult> listBeans;
        @Nullable
        public Context context;

        @Override
        public int getItemCount() {
            List<FAPQueryResult> beans = this.listBeans;
            // A null list throws here; the constructor starts with an empty list, so the count is
            // 0 until the owner fills it.
            Intrinsics.checkNotNull(beans);
            return beans.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View itemView = LayoutInflater.from(this.context).inflate(om.rrtx.mobile.rrtxcommon.R.layout.dialog_list_filter_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "from(mContext).inflate(R\u2026lter_item, parent, false)");
            return new BaseHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            BaseHolder hold = (BaseHolder) viewHolder;
            Intrinsics.checkNotNullParameter(hold, "holder");
            // The item is kept in a Ref.ObjectRef so the click listener created below reads the
            // same bound item.
            final Ref.ObjectRef faqQueryResult = new Ref.ObjectRef();
            List<FAPQueryResult> beans = this.listBeans;
            Intrinsics.checkNotNull(beans);
            faqQueryResult.element = beans.get(i);
            TextView tv_type = (TextView) hold.getView(om.rrtx.mobile.rrtxcommon.R.id.tv_type);
            ImageView iv_select = (ImageView) hold.getView(om.rrtx.mobile.rrtxcommon.R.id.iv_select);
            ConstraintLayout m_cl_q10_mode = (ConstraintLayout) hold.getView(om.rrtx.mobile.rrtxcommon.R.id.m_cl_q10_mode);
            tv_type.setText(((FAPQueryResult) faqQueryResult.element).getCategoryName());
            // areEqual compares by value and tolerates null; e.g. with selectId "3" and rows
            // numbered "1", "3", "5", only the second row gets the highlight colour and the check
            // icon.
            if (Intrinsics.areEqual(this.selectId, ((FAPQueryResult) faqQueryResult.element).getNo())) {
                Context itemContext = this.context;
                Intrinsics.checkNotNull(itemContext);
                m_cl_q10_mode.setBackgroundColor(itemContext.getResources().getColor(R.color.color_FFF4E6));
                iv_select.setVisibility(View.VISIBLE);
            } else {
                Context itemContext = this.context;
                Intrinsics.checkNotNull(itemContext);
                m_cl_q10_mode.setBackgroundColor(itemContext.getResources().getColor(R.color.color_FFFFFF));
                iv_select.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind so it refers to the item now shown in this
            // holder, with action code 2.
            hold.itemView.setOnClickListener(new SelectItemClickListener(this, faqQueryResult, 2));
        }

        /**
         * Starts with an empty list and an empty selection id, so it shows nothing until listBeans
         * is set and the adapter is refreshed.
         */
        public CategoryAdapter(@NotNull Context context) {
            super();
            this.selectId = "";
            this.listBeans = new ArrayList<>();
            this.context = context;
        }
    }
}
