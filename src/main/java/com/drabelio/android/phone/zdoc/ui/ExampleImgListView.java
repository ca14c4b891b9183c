/*
 * Shows a horizontal strip of example images fetched from a list of URLs. Setting the URL list, or
 * the margin and height, rebuilds the strip through refreshImgs. refreshImgs recreates one
 * ImageView per URL inside the child LinearLayout and starts a LoadImageTask for each. Each task
 * downloads and decodes its bitmap off the main thread and sets it on its view only if that view
 * is still reachable.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.utils.DisplayUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.drabelio.android.phone.zdoc.fancy.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ExampleImgListView extends HorizontalScrollView {

    private List<String> imgUrlList = new ArrayList<String>();

    /**
     * Image height in dp, converted with dip2px in refreshImgs. The top margin below it is applied
     * as raw pixels, with no conversion.
     */
    private int exampleImageHeight = 130;
    private int exampleImageTopMargin;

    public ExampleImgListView(Context context) {
        super(context);

    }



    /**
     * Needs a descendant view with id linear_layout, since this scroll view adds none itself. Old
     * images are removed before the null check, so passing a null list simply empties the strip.
     */
    public void refreshImgs() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        linearLayout.removeAllViews();
        if (imgUrlList == null) {
            return;
        }
        int imageHeight = DisplayUtil.dip2px(getContext(), exampleImageHeight);
        // width follows the example card's aspect ratio
        int imageWidth = (int) (1.5851852f * imageHeight);

        // Worked example: 130 dp at density 2 gives a height of 260 px and a width of
        // (int)(1.5851852 * 260) = 412 px. On a 1080 px wide screen this leaves 668 px, so
        // startMovie is 334.
        int paddingScreenWidth = DisplayUtil.getScreenMetrics(getContext()).x - imageWidth;

        // centers the first and last image on screen
        int startMovie = paddingScreenWidth / 2;
        for (int i = 0; i < imgUrlList.size(); i++) {
            ImageView imgView = new ImageView(getContext());
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            if (i == 0) {
                layoutParams.leftMargin = startMovie;
            } else {
                // The gap between images is 1.2 times the top margin, capped at 40 dp. For
                // example, a 50 px top margin gives 60 px, which is below the 80 px cap at density
                // 2.
                layoutParams.leftMargin = (int) Math.min(1.2f * exampleImageTopMargin, DisplayUtil.dip2px(getContext(), 40));
            }
            // This is not an else-if, so a list with a single image gets both the left and the
            // right margin.
            if (i == imgUrlList.size() - 1) {
                layoutParams.rightMargin = startMovie;
            }
            layoutParams.topMargin = exampleImageTopMargin;
            LoadImageTask loadImageTask = new LoadImageTask(imgView);
            loadImageTask.execute(imgUrlList.get(i));
            linearLayout.addView(imgView, layoutParams);
        }
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
        refreshImgs();
    }

    public void setMarginAndHeight(int exampleImageTopMargin, int exampleImageHeight) {
        this.exampleImageHeight = exampleImageHeight;
        this.exampleImageTopMargin = exampleImageTopMargin;
        refreshImgs();
    }


    public ExampleImgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExampleImgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Held weakly so that a pending download does not keep a detached ImageView alive.
         */
        private WeakReference<ImageView> imageViewRef;

        public LoadImageTask(ImageView imageView) {
            imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        public Bitmap doInBackground(String... params) {
            String url = params[0];

            try {
                URL imgUrl = new URL(url);
                // The connection is wrapped by Firebase Performance instrumentation before use. A
                // malformed URL or a network failure surfaces as an IOException, is logged, and
                // makes the task yield null.
                HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(imgUrl.openConnection());
                con.setDoInput(true);
                con.connect();
                InputStream is = con.getInputStream();
                // decodeStream returns null for data it cannot decode. That null reaches
                // onPostExecute, which ignores it.
                Bitmap bmp = BitmapFactory.decodeStream(is);
                is.close();
                return bmp;
            } catch (IOException e) {
                BioLog.e(e);
            }

            return null;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // Runs on the main thread. The view is left unchanged if it has been collected or if
            // no bitmap was produced.
            ImageView imageView = imageViewRef.get();
            if (imageView != null && result != null) {
                imageView.setImageBitmap(result);
            }
        }

    }

}
