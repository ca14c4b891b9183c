/*
 * Shows a list of strings in a RecyclerView with at most one highlighted row, chosen by
 * selectedPosition. Each bind sets the row's name, bolding the part before " / " when present,
 * colours the text and shows the icon only for the selected row, and attaches a new
 * StringClickListener holding the adapter, the holder and the row text. Callers fill items and set
 * selectedPosition; nothing shown here calls a notify method.
 */
package com.valdenix.hcesdk.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> items;
    public OnItemClickListener<String> selectionListener;
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted.
     */
    public int selectedPosition = -1;

    public CouponSelectAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_select, parent, false));
    }

    @Override
    public int getItemCount() {
        // Null-safe because items is a public field that callers can replace.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        String itemData = items.get(position);
        TextView textView = viewHolder.getView(R.id.tv_item_name);
        // replace() here takes a literal, not a regex, so it only removes the two-character text
        // backslash-s; the check effectively tests for " / " with spaces.
        if (itemData.replace("\\s", "").contains(" / ")) {
            // Cleared first because a recycled holder still has the previous row's text and the
            // next lines append to it.
            textView.setText("");
            // Splitting on " / " with limit -1 keeps a trailing empty segment, so items[1] always
            // exists once the check above has passed.
            String[] items = itemData.split(" / ", -1);

            // The part before " / " is shown in bold
            SpannableString spannableString = new SpannableString(items[0]);
            // For "Gold Coupon / RM5 off" the view ends up as bold "Gold Coupon" followed by plain
            // " / RM5 off". Only the first two segments are shown, so any further " / " parts are
            // dropped.
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(span, 0, spannableString.length(), 0);
            textView.append(spannableString);
            textView.append(" / " + items[1]);
        } else {
            textView.setText(itemData);
        }
        ImageView imageIcon = viewHolder.getView(R.id.img_icon);
        // Both branches set the colour and the icon visibility, so a recycled holder never keeps
        // another row's highlight.
        if (position == selectedPosition) {
            textView.setTextColor(context.getResources().getColor(R.color.color_f5931e));
            imageIcon.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_131313));
            imageIcon.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new StringClickListener(this, viewHolder, itemData));
    }
}
