/*
 * Contract for loading an image from any model object into an ImageView.
 */
package om.rrtx.mobile.rrtxcommon.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderImpl {
    void disPlayImage(Context context, Object url, int placeholder, ImageView imgView);
}
