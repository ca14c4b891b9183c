/*
 * Toggles between the list and a separate empty view: when the adapter's item count is zero the
 * empty view is shown and the list hidden, and the reverse otherwise. An observer on the current
 * adapter rechecks the count on every insert, removal or full change.
 */
package om.rrtx.mobile.rrtxcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class EmptyRecycleView extends RecyclerView {
    private View mEmptyView;

    public EmptyRecycleView(Context context) {
        super(context);
    }

    public EmptyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        CircleCrop placeHolder = new CircleCrop();
        RequestOptions options = RequestOptions.bitmapTransform(placeHolder);
    }

    public EmptyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until both an empty view and an adapter are set, so setEmptyView and setAdapter
     * may be called in either order; for example, a count of 0 makes the empty view VISIBLE and
     * the list GONE.
     */
    private void isShowEmpty() {
        if (mEmptyView != null && getAdapter() != null) {
            boolean showEmpty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(showEmpty ? VISIBLE : GONE);
            setVisibility(showEmpty ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Detaching from the old adapter first keeps its later changes from toggling visibility.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        isShowEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        isShowEmpty();
    }

    /**
     * Only these three callbacks can change the item count; range changes and moves leave it as
     * is.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            isShowEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            isShowEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            isShowEmpty();
        }

    };
}
