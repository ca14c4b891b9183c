/*
 * Keeps one process-wide image loader and passes each display request to the ImageLoaderImpl
 * registered through initImageLoader, throwing until one is registered.
 */
package om.rrtx.mobile.rrtxcommon.image;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoaderManager implements ImageLoaderImpl {
    private ImageLoaderImpl mImageLoader;

    private static ImageLoaderManager sManager = null;

    private ImageLoaderManager() {
    }

    //在Application中初始化ImageLoaderImpl
    public void initImageLoader(ImageLoaderImpl imageLoader) {
        // Replaces any earlier loader; passing null returns display calls to the throwing state.
        mImageLoader = imageLoader;
    }

    public static ImageLoaderManager getInstance() {
        if (sManager == null) {
            // Checked again under the class lock so that two racing threads do not both create an
            // instance.
            synchronized (ImageLoaderManager.class) {
                if (sManager == null) {
                    sManager = new ImageLoaderManager();
                }
            }
        }
        return sManager;
    }

    @Override
    public void disPlayImage(Context context, Object url, int defaultResource, ImageView imgView) {
        if (mImageLoader == null) {
            throw new RuntimeException("请在Application中调用初始化的方法");
        }
        mImageLoader.disPlayImage(context, url, defaultResource, imgView);
    }
}
