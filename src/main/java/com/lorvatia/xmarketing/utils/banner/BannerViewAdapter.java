/*
 * Abstract PagerAdapter base for a banner carousel that holds its pages as a list of views, either
 * passed in or inflated in advance from the layout id a subclass supplies. The page count it
 * reports is that list's size. Callbacks for showing page content and for clicks are kept in
 * public fields. setBannerView copies the click listener onto the BannerView only if one is
 * already set, so setImagePageClickListener must come first.
 */
package com.lorvatia.xmarketing.utils.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图广告适配器
 * <p>
 * 继承BannerViewAdapter重写getPagerViewid()方法，这个方法返回的是每个页面的布局id
 * <p>
 * 在自动轮播的时候，先调用initBanners()这个方法，传入一个context和一个int
 * 这个方法会向banners中加入view，只是没有数据，然后调用setBannerView()
 */

public abstract class BannerViewAdapter extends PagerAdapter {
    
    public List<View> banners;

    public BannerViewAdapter(List<View> banners) {
        this.banners = banners;
    }

    public BannerViewAdapter(Context context, int pageCount) {
        banners = new ArrayList<>(pageCount);
        // This runs inside the superclass constructor, before the subclass's fields are
        // initialized, so getPagerViewid must not depend on subclass instance state.
        initBanners(context, pageCount);
    }

    /**
     * 获取每个页面的布局id
     * @return 布局资源id
     */
    public abstract int getPagerViewid();
    
    public int pageCount;

    /**
     * 预先创建页面view
     * @param context 上下文
     * @param pageCount 页面的数量，会创建 pageCount + 2 个view
     */
    public void initBanners(Context context, int pageCount) {
        // Inflates pageCount + 2 views; for example, pageCount 3 gives five views, and getCount
        // then returns 5.
        for (int i = 0; i < pageCount + 2; i++) {
            View banner;
            banner = View.inflate(context, getPagerViewid(), null);
            banners.add(banner);
        }
    }
    
    public BannerView bannerView;
    public void setBannerView(BannerView view ) {
        this.bannerView = view;

        //将点击事件设置传递到BannerView
        if(this.imagePageClickListener != null) {
            // A null listener leaves the view's existing listener unchanged, and a listener set
            // after this call is not passed on.
            view.imagePageClickListener = imagePageClickListener;
        }
    }

    /***********************一些回调************************/

    public interface BannerPageAdapterListener {
        void dispalyImage(View view, int position);
    }

    public interface ImagePageAdapterListener {
        void dispalyImage(ImageView banner, ImageView pic, int position);
    }

    public interface ImagePageClickListener {
        void onClick(int position);
    }

    public ImagePageAdapterListener mListener;
    public BannerPageAdapterListener bannerListener;
    public ImagePageClickListener imagePageClickListener;

    public void setBannerListener(BannerPageAdapterListener listener) {
        this.bannerListener = listener;
    }

    public void addImagePageAdapterListener(ImagePageAdapterListener listener) {
        this.mListener = listener;
    }

    public ImagePageClickListener getImagePageClickListener() {
        return imagePageClickListener;
    }

    public void setImagePageClickListener(ImagePageClickListener listener) {
        this.imagePageClickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view itself, matching the identity check in isViewFromObject.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
}
