/*
 * Shows a small grid of gesture nodes, three by three by default, marking the nodes named in a
 * path string as selected. The two-argument constructor loads the normal and selected drawables
 * and derives node size and spacing from them. onMeasure sizes the view from those values, and
 * onDraw places one drawable per cell. setPath stores the path and triggers a redraw.
 */
package my.gov.cn.rrtx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import my.gov.norlenix.paybills.R;

public class LockIndicator extends View {


    /**
     * Grid dimensions read by onMeasure and onDraw; node numbers run from 1 to rowCount *
     * columnCount in row-major order.
     */
    public int rowCount = 3;
    public int columnCount = 3;

    // 单个指示小图标的宽度
    public int itemWidth = 24;
    // 单个指示小图标的高度
    public int itemHeight = 24;
    // 单个指示小图标的垂直间距
    public int verticalSpacing = 5;
    // 单个指示小图标的水平间距
    public int horizontalSpacing = 5;
    // 画笔线宽
    public int strokeWidth = 2;

    public String path;

    public Paint paint = null;

    public Drawable normalDrawable = null;
    public Drawable selectedDrawable = null;

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        normalDrawable = getResources().getDrawable(R.drawable.gesture_node_normal);
        selectedDrawable = getResources().getDrawable(R.drawable.gesture_node_selected);

        // Node size comes from the selected drawable's intrinsic size and spacing is a quarter of
        // it, so a 24px drawable gives spacing 6. Both drawables get bounds at the origin, so
        // onDraw positions them by translating the canvas.
        if (selectedDrawable != null) {
            itemWidth = selectedDrawable.getIntrinsicWidth();
            itemHeight = selectedDrawable.getIntrinsicHeight();
            verticalSpacing = itemWidth / 4;
            horizontalSpacing = itemHeight / 4;
            selectedDrawable.setBounds(0, 0, itemWidth, itemHeight);
            normalDrawable.setBounds(0, 0, itemWidth, itemHeight);
        }


    }


    /**
     * This constructor leaves paint and drawables null, so onDraw draws nothing and onMeasure uses
     * the default size.
     */
    public LockIndicator(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (selectedDrawable != null && normalDrawable != null) {
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {

                    paint.setColor(getResources().getColor(R.color.gesture_error_color));
                    // Cell offset is the cell index times node size plus spacing: with 24px nodes
                    // and spacing 6, column 2 starts 60px from the left.
                    int leftSpace = j * itemHeight + j * horizontalSpacing;
                    int topSpace = i * itemWidth + i * verticalSpacing;

                    // 画每一个点
                    canvas.save();
                    // The translation is undone by canvas.restore() after drawing, so each cell is
                    // offset from the view origin rather than from the previous cell.
                    canvas.translate(leftSpace, topSpace);
                    // Row-major node number: row 1, column 2 gives 1 * 3 + 2 + 1 = 6.
                    String no = String.valueOf(i * columnCount + j + 1);
                    // A node counts as selected when its number appears anywhere in path, so path
                    // "1235" marks nodes 1, 2, 3 and 5; a null or empty path leaves every node
                    // normal.
                    if (!TextUtils.isEmpty(path)) {
                        // 选中状态
                        int chk = path.indexOf(no);
                        if (chk == -1) {
                            normalDrawable.draw(canvas);
                        } else {
                            selectedDrawable.draw(canvas);
                        }
                    } else {
                        normalDrawable.draw(canvas);
                    }
                    canvas.restore();

                }
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新测量大小
        if (selectedDrawable != null) {
            // Once the drawables are loaded, the parent's specs are ignored: 3 nodes of 24px with
            // two gaps of 6 give 84px each way.
            int width = itemHeight * columnCount + (columnCount - 1)
                    * horizontalSpacing;
            int height = itemWidth * rowCount + (rowCount - 1) * verticalSpacing;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 设置选中的路径
     */
    public void setPath(String path) {
        // Any string is accepted; onDraw reads it on the next pass, which invalidate() schedules.
        this.path = path;
        invalidate();
    }


}
