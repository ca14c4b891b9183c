/*
 * Draws a polyline in a transparent view. Callers set the public origin ori_x/ori_y and feed
 * points through add. onDraw rebuilds one stroked path from the stored list on every draw. Once
 * more points are stored than displayNum, only the newest displayNum are drawn and the origin
 * drops out of the line. reset clears the points and the origin together and requests a redraw.
 */
package com.drabelio.android.phone.zbehavior.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.ArrayList;
import java.util.List;

public class TraceView extends View {

    public Path path;
    public Paint paint;
    public List<Integer[]> points = new ArrayList<Integer[]>();
    public int ori_x;
    public int ori_y;

    public int displayNum;

    public void add(int x, int y){
        // Only a point equal to the origin itself is dropped.
        if(x == ori_x && y == ori_y) {
            return;
        }
        // The list grows without limit, and add does not call invalidate, so a new point shows up
        // only on the next draw of the view.
        points.add(new Integer[]{x, y});
        BioLog.i(String.format("Secret Signal: 开始进行图像绘制add，%s，%s", x, y));

    }

    public TraceView(Context context) {
        super(context);
        init(context);
    }


    public TraceView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        this.setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();

        // Wide round-capped, round-joined stroke with a small solid blur, so the line looks like
        // one soft continuous trace.
        paint.setStrokeWidth(24);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.SOLID));
        path  = new Path();

    }

    @Override
    public void onDraw(Canvas canvas) {
        path.reset();
        try {
            // With displayNum 0, any stored point sends control to the else branch, where index
            // pos is one past the end; the Throwable catch then leaves the path empty and nothing
            // is drawn.
            if (points.size() <= displayNum) {
                path.moveTo(ori_x, ori_y);
                for(Integer[] point : points){
                    path.lineTo(point[0], point[1]);
                }
            } else {
                // only the last displayNum points are drawn
                int pos = points.size();
                // For example, 10 points with displayNum 4 give pos 10: the path moves to point 6
                // and lines to points 7, 8 and 9, four points in all.
                path.moveTo(points.get(pos - displayNum)[0], points.get(pos -displayNum)[1]);
                for(int i = pos-displayNum + 1;i < pos; i++){
                    path.lineTo(points.get(i)[0], points.get(i)[1]);
                }
            }
        } catch (Throwable e) {
            BioLog.e(e);
        }

        canvas.drawPath(path, paint);

    }

    /**
     * Clearing the origin to 0 also changes the filter in add, so later points at (0, 0) are
     * skipped.
     */
    public void reset(){
        ori_x = 0;
        ori_y = 0;
        path.reset();
        points.clear();
        invalidate();
    }

    public void setDisplayNum(int displayNum){
        this.displayNum = displayNum;
    }
}
