/*
 * Caches child lookups per holder in a SparseArray keyed by view id, so a recycled item runs
 * findViewById once per id and afterwards reads the map.
 */
package om.rrtx.mobile.rrtxcommon.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List item holder that looks up child views by id once and keeps them.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public View getRootView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A null lookup result is stored too, but because SparseArray.get returns null, that id is
        // searched again next time.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }
}
