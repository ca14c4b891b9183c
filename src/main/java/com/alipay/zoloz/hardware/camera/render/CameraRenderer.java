/*
 * Thin wrapper around Renderer: drawFrame passes the camera texture and view geometry to
 * Renderer.draw and stores the view size, and renderFrame later uses that stored size for the GL
 * viewport before rendering and finishing. Calling renderFrame before any drawFrame sets a 0 by 0
 * viewport.
 */
package com.alipay.zoloz.hardware.camera.render;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

public class CameraRenderer {
    private int viewHeight;
    private int viewWidth;
    private Renderer renderer = new Renderer();

    public CameraRenderer(Context context) {
    }


    public Rect drawFrame(int oesTexId, SurfaceTexture surfaceTexture, int textureWidth, int textureHeight, int viewWidth, int viewHeight, int mirror, float flipHorizontal, float flipVertical) {
        Rect rect = renderer.draw(oesTexId, surfaceTexture, textureWidth, textureHeight, viewWidth, viewHeight, mirror, flipHorizontal, flipVertical);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        return rect;
    }


    public void renderFrame(boolean clear) {
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        renderer.render(clear);
        renderer.finish();
    }
}
