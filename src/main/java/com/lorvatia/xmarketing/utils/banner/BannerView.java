package com.lorvatia.xmarketing.utils.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

/**
 * Picture carousel: pages turn by themselves every few seconds and run round in a loop; dots below
 * show the current page.
 */
public class BannerView extends FrameLayout {
    private static final long TURN_DELAY = 3000;
    public BannerViewAdapter.ImagePageClickListener imagePageClickListener;
    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    private BannerViewAdapter adapter;
    private int dotSelected;
    private int dotUnselected;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.pageCount > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            postDelayed(this, TURN_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(dotLayout, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // On the repeated first or last page, jump to the real one without animation.
                if (state == ViewPager.SCROLL_STATE_IDLE && adapter != null) {
                    int position = viewPager.getCurrentItem();
                    if (position == 0) {
                        viewPager.setCurrentItem(adapter.pageCount, false);
                    } else if (position == adapter.pageCount + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void defaultInit(BannerViewAdapter adapter, final ItemActionListener listener) {
        this.adapter = adapter;
        adapter.addImagePageAdapterListener(new BannerViewAdapter.ImagePageAdapterListener() {
            @Override
            public void dispalyImage(ImageView banner, ImageView pic, int position) {
                Glide.with(getContext()).load(listener.displayedUrl(position)).into(pic);
            }
        });
        adapter.setImagePageClickListener(new BannerViewAdapter.ImagePageClickListener() {
            @Override
            public void onClick(int position) {
                listener.onItemClick(position);
            }
        });
        adapter.setBannerView(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1, false);
        removeCallbacks(turnPage);
        postDelayed(turnPage, TURN_DELAY);
        updateDots();
    }

    public void setDot(int selectedRes, int unselectedRes) {
        dotSelected = selectedRes;
        dotUnselected = unselectedRes;
        updateDots();
    }

    private void updateDots() {
        dotLayout.removeAllViews();
        if (adapter == null || dotSelected == 0 || adapter.pageCount < 2) {
            return;
        }
        int current = (viewPager.getCurrentItem() - 1 + adapter.pageCount) % adapter.pageCount;
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == current ? dotSelected : dotUnselected);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dotLayout.addView(dot, params);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    public interface ItemActionListener {
        String displayedUrl(int position);

        void onItemClick(int position);
    }
}
