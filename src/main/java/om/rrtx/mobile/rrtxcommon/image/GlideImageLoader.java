package om.rrtx.mobile.rrtxcommon.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoaderImpl{
    @Override
    public void disPlayImage(Context context, Object url, int placeholder, ImageView imgView) {
        // set the request's model, then load it into the view
        // Model is passed through unchanged, so any type the loader accepts works; placeholder is
        // never used.
        Glide.with(context).asDrawable().load(url).into(imgView);
    }
}
