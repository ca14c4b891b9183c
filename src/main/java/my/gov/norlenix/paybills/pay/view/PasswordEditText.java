/*
 * A six-cell PIN box drawn on top of an edit text, with a border, dividers between cells and one
 * dot per character typed. The text is changed only through addPassword, deletePassword and
 * cancelPassword. onDraw recomputes the cell width from the current view width, paints the box and
 * the dots, and then compares the text with reportedPassword. When the text has changed and a
 * listener is set, it calls passwordFull once the text reaches passwordLength characters, or
 * passwordClear when the text is empty.
 */
package my.gov.norlenix.paybills.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import my.gov.norlenix.paybills.R;

/**
 * Size fields hold pixels once the constructor has run. cellWidth is recomputed on every draw, so
 * it is valid only after the first onDraw.
 */
public class PasswordEditText extends AppCompatEditText {

    /**
     * 边框颜色,有默认值,可不设置,也可以通过xml设置
     */
    public int borderColor;

    /**
     * 边框宽度,有默认值,可不设置,也可以通过xml设置
     */
    public int borderWidth;

    /**
     * 圆角,默认0,即方形边框
     */
    public int cornerRadius;

    /**
     * 分隔线颜色,有默认值,可不设置,也可以通过xml设置
     */
    public int dividerColor;

    /**
     * 分隔线宽度,有默认值,可不设置,也可以通过xml设置
     */
    public int dividerWidth;

    /**
     * 密码点的颜色,有默认值,可不设置,也可以通过xml设置
     */
    public int dotColor;

    /**
     * 密码点的半径,有默认值,可不设置,也可以通过xml设置
     */
    public int dotRadius;

    /**
     * 密码长度,默认为6
     */
    public int passwordLength = 6;

    /**
     * 画笔
     */
    public Paint paint;

    /**
     * 每个Item的宽度(根据EditText的宽度以及分隔线数量得到)
     */
    public int cellWidth;


    /**
     * 输入监听
     */
    public PasswordFullListener listener;

    /**
     * 上次判断回调时的密码,内容未变的重绘不再回调
     */
    public String reportedPassword;

    public final int dpToPx(int dpVal) {
        // The result is truncated to an int; for example, 1 dp at density 1.5 gives 1.5, which
        // becomes 1 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics()));
    }

    /**
     * 添加密码
     */
    public void addPassword(String text) {
        // Null or empty input is ignored and the text is left as it is.
        if (TextUtils.isEmpty(text)) return;
        String string = String.valueOf(getText());
        // Once passwordLength characters are present, further input is dropped; for example,
        // "12345" plus "6" gives "123456", and the next call does nothing.
        if (string.length() >= passwordLength) {
            return;
        }
        string = string + text;
        setText(string);
    }

    /**
     * 取消输入密码
     */
    public void cancelPassword() {
        // Emptying the text makes the next onDraw report passwordClear to the listener, provided
        // the text was not already reported as empty.
        setText("");
    }


    /**
     * 删除密码
     */
    public void deletePassword() {
        String content = String.valueOf(getText());
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Removes only the last character; for example, "123" becomes "12".
        content = content.substring(0, content.length() - 1);
        setText(content);
    }

    /**
     * 一共有两个构造函数:
     * 1. 方便java代码中生成对象
     * 2. 方便xml布局中生成对象
     */
    public PasswordEditText(Context context) {
        this(context, null);
    }

    /**
     * Defaults are set first in dp-like units, then replaced by XML attributes when present; the
     * styleable values are read by index.
     */
    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderColor = Color.parseColor("#d1d2d6");
        borderWidth = 1;
        cornerRadius = 0;
        dividerColor = borderColor;
        dividerWidth = 1;
        dotColor = borderColor;
        dotRadius = 4;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        //TypedArray 获取自定义属性值的数组(attrs),最后要recycle
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);

        // 首先查看xml中有没有配置,没有就设置默认宽度
        // array.getDimension : 获取尺寸
        dividerWidth = (int) array.getDimension(4, dpToPx(dividerWidth));
        // The fallbacks pass through dpToPx, so a default of 4 at density 2.0 becomes 8 px, while
        // a value given in XML is already in pixels.
        dotRadius = (int) array.getDimension(7, dpToPx(dotRadius));
        borderWidth = (int) array.getDimension(2, dpToPx(borderWidth));

        // The corner radius default of 0 needs no dp conversion; 0 selects drawRect in onDraw.
        cornerRadius = (int) array.getDimension(1, 0);
        //array.getColor : 获取颜色
        borderColor = array.getColor(0, borderColor);
        dividerColor = array.getColor(3, dividerColor);
        // When no dot color is set in XML, it falls back to dividerColor as already resolved
        // above, not to borderColor.
        dotColor = array.getColor(5, dividerColor);

        // 用完后recycle
        array.recycle();
        //设为密码输入类型
        this.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        //设置不显示光标
        this.setCursorVisible(false);
    }

    /**
     * 绘制边框、分隔线和密码点
     */
    @Override
    public void onDraw(Canvas canvas) {
        //1.计算出每个格子的实际宽度
        int w = (getWidth() - dividerWidth * (passwordLength - 1)) / passwordLength;
        // For example, a width of 600 px with dividerWidth 3 and six cells gives (600 - 15) / 6 =
        // 97 px per cell, because integer division drops the remainder.
        cellWidth = w;
        //2.绘制密码框的边框
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // The stroke rectangle is inset by borderWidth on all four sides, so the border sits
        // inside the view bounds.
        RectF rectF = new RectF(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);
        if (cornerRadius == 0) {
            // 以rectf 矩形在画布上画框
            canvas.drawRect(rectF, paint);
        } else {
            // 有设置圆角
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
        //3.绘制分隔线
        paint.setStrokeWidth(dividerWidth);
        paint.setColor(dividerColor);
        for (int i = 0; i < passwordLength - 1; i++) {
            // Divider i sits after i+1 cells and i+1 dividers; with the numbers above and
            // borderWidth 3, the first divider is at 3 + 97 + 3 = 103.
            float x = (i + 1) * dividerWidth + (i + 1) * cellWidth + borderWidth;
            float startY = borderWidth;
            float stopY = getHeight() - borderWidth;
            canvas.drawLine(x, startY, x, stopY, paint);
        }

        //4.绘制密码点
        //获取实际输入的密码
        String password = String.valueOf(getText());
        int pwdLength = password.length();
        //开始绘制密码
        paint.setColor(dotColor);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < pwdLength; i++) {
            //绘制第i个格子中的密码:第i个前面有i个分割线,i个完整的格子
            float cx = i * dividerWidth + i * cellWidth + cellWidth / 2 + borderWidth;
            // Dots are centred vertically, and odd heights round down.
            float cy = getHeight() / 2;
            canvas.drawCircle(cx, cy, dotRadius, paint);
        }
        //最后判断对外可见的方法,也就是输入完成后调用回调
        if (listener != null && !password.equals(reportedPassword)) {
            // The callback fires once per change of the text, not on every redraw, so a full
            // password is submitted once until the text changes.
            password = String.valueOf(getText());
            // reportedPassword starts as null, so the first draw with a listener set always passes
            // the check; when the field is empty, that first draw calls passwordClear.
            reportedPassword = password;

            // Lengths other than 0 and passwordLength are recorded in reportedPassword but not
            // reported to the listener.
            if (password.length() == passwordLength)
                listener.passwordFull(password);
            else if (password.length() == 0)
                listener.passwordClear();
        }
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    public interface PasswordFullListener {
        /**
         * 输入完成回调
         */
        void passwordFull(String password);

        /**
         * 输入为空回调
         */
        void passwordClear();
    }
}
