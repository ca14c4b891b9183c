/*
 * Click handler for one CardListAdapter row. It reads the adapter's itemClickListener at click
 * time and passes it the bound string and the row's current position.
 */
package com.valdenix.hcesdk.card;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;

public class ItemClickListener implements View.OnClickListener{
    public final CardListAdapter adapter;
    public final String item;
    public final BaseViewHolder holder;

    public ItemClickListener(CardListAdapter adapter, String item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener != null){
            // The position is read at click time, so it reflects moves since binding and can be
            // NO_POSITION (-1) while the row is being removed.
            adapter.itemClickListener.itemClickListener(item, holder.getAdapterPosition());
        }
    }
}
