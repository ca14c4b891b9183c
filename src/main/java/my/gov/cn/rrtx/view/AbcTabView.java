/*
 * Draws a vertical index strip of the letters A to Z plus "#" and reports which entry a finger is
 * over. dispatchTouchEvent maps the touch height to an index, stores it in selectedIndex and
 * pressed, calls invalidate, and passes the letter to the registered TrackListener. onDraw then
 * reads those fields to tint the background and mark the chosen letter. Lifting the finger clears
 * both fields and sends "-1".
 */
package my.gov.cn.rrtx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import my.gov.norlenix.paybills.R;

public class AbcTabView extends View {
    /**
     * ARGB color string painted over the whole view while pressed is true.
     */
    public String highlightColor = "#40000000";
    public boolean pressed = false;
    public Paint paint = new Paint();
    public String[] letters = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z","#"};
    public int selectedIndex = -1;//上一次点击的字母索引

    public Context context;


    public AbcTabView(Context context) {
        super(context);
        this.context = context;
    }

    public AbcTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AbcTabView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    //事件处理

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Splits the height into equal bands, one per entry: with a 540px view and 27 entries, y =
        // 100 gives 100 / 540 * 27 = 5.0, index 5, "F"; indexes outside 0..26, as from touches
        // below the view, are ignored by DOWN and MOVE.
        final int i = (int) (event.getY() / getHeight() * letters.length);

        switch (event.getAction()) {


            case MotionEvent.ACTION_DOWN:
                if (i >= 0 && i < letters.length) {
                    pressed = true;
                    selectedIndex = i;
                    invalidate();
                    //判断是否设置监听
                    if (null != trackListener) {
                        //监听公布者！
                        trackListener.onTrack(letters[i]);
                    }
                }
                break;

            // Sliding repeats the DOWN handling, so the listener is called again on every MOVE
            // event inside the strip, even when the letter has not changed.
            case MotionEvent.ACTION_MOVE:
                if (i >= 0 && i < letters.length) {
                    pressed = true;
                    selectedIndex = i;
                    invalidate();
                    if (null != trackListener) {
                        //监听公布者！
                        trackListener.onTrack(letters[i]);
                    }
                }
                break;

            // Clears the selection wherever the finger lifts, and sends the literal "-1" so
            // listeners can tell a release apart from a letter.
            case MotionEvent.ACTION_UP:
                pressed = false;
                //刷新
                selectedIndex = -1;
                invalidate();

                //监听公布者！
                if (null != trackListener) {
                    //发布出去该事件！
                    trackListener.onTrack("-1");
                }
                break;


        }
        //消费掉该事件，父View就不会处理该效果！
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer band height: with 540px and 27 entries each band is 20px, and letter i gets its
        // baseline at (i + 1) * 20, so "A" sits at y = 20.
        final int height2 = getHeight() / letters.length;//得到单个字母的高度

        if (pressed) {
            canvas.drawColor(Color.parseColor(highlightColor));
        }

        for (int i = 0; i < letters.length; i++) {
            //确定画笔颜色
            paint.setColor(context.getResources().getColor(R.color.color_3));//设置画笔颜色
            //确定画笔字体样式
            Typeface roboto = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
            paint.setTypeface(roboto);//设置字体
            //确定画笔抗锯齿
            paint.setAntiAlias(true);//设置画笔为抗锯齿

            //吧字体水平居中
            float xPos = (getWidth() - paint.measureText(letters[i])) / 2;//居中文本

            // The letter under the finger is drawn red and fake bold, overriding the color set
            // above.
            if (i == selectedIndex) {
                //设置按下时候的颜色
                paint.setColor(0xFFFF0000);
                paint.setFakeBoldText(true);
            }

            // Fixed text size in pixels, not scaled to the band height.
            paint.setTextSize(25);
            canvas.drawText(this.letters[i], xPos, (i + 1) * height2, paint);
            paint.reset();//重置
        }
        super.onDraw(canvas);
    }

    //监听发布者
    public TrackListener trackListener;

    //监听发布者
    public void setTrackListener(TrackListener listener) {
        // Only one listener is held; a later call replaces it, and null turns reporting off
        // because dispatchTouchEvent checks for it.
        this.trackListener = listener;
    }

    //监听发布者
    public interface TrackListener {
        void onTrack(final String letter);
    }

}
