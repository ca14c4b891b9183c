/*
 * Forwards a tap on a StringListAdapter row to the adapter's click listener, passing the row's
 * text and its current position.
 */
package com.valdenix.hcesdk.perinfo;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;

public class StringItemClickListener implements View.OnClickListener {
    public final StringListAdapter adapter;
    public final String item;
    public final BaseViewHolder holder;

    public StringItemClickListener(StringListAdapter adapter,
                                   String item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap do nothing; the position is read at tap time.
        if (adapter.clickListener!=null){
            adapter.clickListener.itemClickListener(item,holder.getAdapterPosition());
        }
    }
}
