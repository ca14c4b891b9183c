/*
 * Adds pull-to-refresh and load-more to a ListView through two request flags. A drag ending far
 * enough below the top calls onRefresh; the footer becoming visible, or a tap on it, calls
 * onLoadMore. The refreshing and loading flags each allow one request at a time, and the matching
 * stop method must be called before the next one is sent. The footer is shown only while load more
 * is enabled.
 */
package my.gov.cn.rrtx.view.xListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks for a refresh when pulled down at its top, and for the next page when its
 * footer comes into view. stopRefresh and stopLoadMore end the requests.
 */
public class XListView extends ListView {
    private static final float PULL_DISTANCE_DP = 60;
    private final TextView footerView;
    private XListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no ACTION_DOWN has been seen for the current gesture, and it blocks the refresh
     * check on ACTION_UP.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("Load more");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Added as a non-selectable footer, so the list's item click does not fire for it; only
        // its own click listener does.
        addFooterView(footerView, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires only when there are data rows beyond the header and footer views, and the
                // last visible position reaches the end of the list. onScroll is called
                // repeatedly, so the loading flag in startLoadMore prevents duplicate requests.
                if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    startLoadMore();
                }
            }
        });
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Until this is called with true, neither scrolling to the end nor tapping the footer asks for
     * more.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * No more pages: the footer goes away and no further load is asked for.
     */
    public void setHideFoot() {
        setPullLoadEnable(false);
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText("Load more");
    }

    private void startLoadMore() {
        // The text changes to "Loading..." until stopLoadMore sets it back.
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerView.setText("Loading...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The list counts as at the top when its first position is showing and its first
                // child is not scrolled above the top edge, or when it has no children.
                boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
                float pulled = ev.getY() - downY;
                // The threshold is in dp; at a density of 3, for example, the finger must move
                // more than 180 px downward between down and up.
                if (downY >= 0 && atTop && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
                        && !refreshing && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // The event is always passed on to ListView, so normal scrolling and item clicks still
        // work.
        return super.onTouchEvent(ev);
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface RefreshListener extends XListViewListener {
    }
}
