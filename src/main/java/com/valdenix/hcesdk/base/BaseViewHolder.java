/*
 * RecyclerView holder that looks up child views by id and caches each one in a SparseArray, so
 * repeated binds avoid walking the item tree again.
 */
package com.valdenix.hcesdk.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public SparseArray<View> views;

    public BaseViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.views = new SparseArray<View>();
    }

    public <T extends View> T getView(int id) {
        View view = this.views.get(id);
        // Because a stored null reads back as null, an id that is not in the item is searched
        // again on every call. The returned view is cast unchecked to the caller's type.
        if (view == null) {
            view = this.itemView.findViewById(id);
            this.views.put(id, view);
        }
        return (T)view;
    }
}
