/*
 * Base for custom views that draw a shape designed in a fixed 124 by 124 frame. draw() fits that
 * frame, padded by the stroke width, into the canvas and centers it. It then translates the canvas
 * to the frame's top-left corner and passes the fit scale to the subclass's onRealDraw. onMeasure
 * keeps the height in the frame's aspect ratio for the given width. The fill color comes from the
 * fill_color styled attribute, and the setters for it and for an extra scale factor trigger a
 * redraw.
 */
package com.alipay.zoloz.zface.ui.animation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.zoloz.toyger.R;

public abstract class GarfieldBaseView extends View {

    private float mScaleSize = 1f;
    private float mDefaultScale = 1f;
    /**
     * Set from the default by the field initializer, then overwritten in init from the layout
     * attributes.
     */
    public int mPaintFillColor = getDefaultFillColor();

    public GarfieldBaseView(Context context) {
        super(context);
        init(context, null);
    }

    public GarfieldBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GarfieldBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getDefaultFillColor() {
        return 0xFFFFFFFF;
    }

    public float getStrokeWidth() {
        return 10;
    }

    /**
     * Subclasses read their own attributes in onInit before the TypedArray is recycled; software
     * rendering is forced for every instance.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GarfieldBaseView);
        this.mPaintFillColor = ta.getColor(R.styleable.GarfieldBaseView_fill_color, getDefaultFillColor());
        onInit(ta);
        ta.recycle();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    public RectF getOriginalFrame() {
        return new RectF(0, 0, 124, 124);
    }

    public float getScaleSize() {
        return mScaleSize;
    }

    public float getScaleStrokeWidth() {
        return getStrokeWidth() * mDefaultScale;
    }

    public float resizingApply(RectF frame, RectF rect, RectF newRect) {
        float[] scaleNums = new float[2];
        RectF originalFrame = frame;
        // Taking the smaller ratio keeps the whole frame inside the canvas. With a 268 by 268
        // canvas and a stroke of 10, the scale is 268 / 134 = 2, and mScaleSize 0.5 makes it 1.
        // The drawn size is then 124, centered to give (72, 72, 196, 196). mDefaultScale keeps the
        // fit scale without mScaleSize for getScaleStrokeWidth.
        scaleNums[0] = Math.abs(rect.width() / (originalFrame.width() + getStrokeWidth()));
        scaleNums[1] = Math.abs(rect.height() / (originalFrame.height() + getStrokeWidth()));
        float scale = Math.min(scaleNums[0], scaleNums[1]);
        mDefaultScale = scale;
        if (mScaleSize != 1) {
            scale *= mScaleSize;
        }

        float x = Math.abs(originalFrame.width() * scale);
        float y = Math.abs(originalFrame.height() * scale);

        newRect.set(rect.centerX() - x / 2, rect.centerY() - y / 2, rect.centerX() + x / 2, rect.centerY() + y / 2);
        return scale;
    }

    public void onInit(TypedArray ta) {

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        RectF frame = getOriginalFrame();
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        RectF newFrame = new RectF();
        float scale = resizingApply(frame, rectF, newFrame);
        canvas.save();
        canvas.translate(newFrame.left, newFrame.top);
        onRealDraw(canvas, scale);
        canvas.restore();
    }

    public abstract void onRealDraw(Canvas c, float s);

    public void setPaintFillColor(int color) {
        mPaintFillColor = color;
        postInvalidate();
    }

    public void setScaleSize(float scaleSize) {
        mScaleSize = scaleSize;
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        RectF frame = getOriginalFrame();
        // The height follows the frame's ratio, so the default square frame gives a height equal
        // to the width, whatever the height spec says.
        int height = (int) (width * frame.height() / frame.width());
        setMeasuredDimension(width, height);
    }
}
