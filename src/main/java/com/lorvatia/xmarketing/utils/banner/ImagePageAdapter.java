package com.lorvatia.xmarketing.utils.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvatia.xmarketing.R;

/**
 * Banner pages that each show one picture. Page 0 and page pageCount + 1 repeat the last and the
 * first picture, so that the banner can run round in a loop.
 */
public class ImagePageAdapter extends BannerViewAdapter {

    public ImagePageAdapter(Context context, int pageCount) {
        super(context, pageCount);
        this.pageCount = pageCount;
    }

    @Override
    public int getPagerViewid() {
        return R.layout.banner_image_item;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = banners.get(position);
        final int index = (position - 1 + pageCount) % pageCount;
        ImageView pic = page.findViewById(R.id.bannerIv);
        if (mListener != null) {
            mListener.dispalyImage(null, pic, index);
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePageClickListener != null) {
                    imagePageClickListener.onClick(index);
                }
            }
        });
        container.addView(page);
        return page;
    }
}
