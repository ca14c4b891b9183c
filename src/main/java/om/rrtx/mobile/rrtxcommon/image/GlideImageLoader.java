package om.rrtx.mobile.rrtxcommon.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.a;
import com.valdenix.hcesdk.e4.d;

public class GlideImageLoader implements ImageLoaderImpl{
    @Override
    public void disPlayImage(Context context, Object url, int placeholder, ImageView imgView) {
        // set the request's model, then load it into the view
        d builder = a.f(context).i();
        // Model is passed through unchanged, so any type the loader accepts works; placeholder is
        // never used.
        builder.F1 = url;
        builder.H1 = true;
        builder.w(imgView);
    }
}
