/*
 * Builds a fixed grid of TextView keys in the constructor from the KEYS table, one horizontal
 * LinearLayout per row, and routes clicks to whatever NumCallBack was set last. Digit keys send
 * their own text, the DELETE key calls deletePassword, and the blank cell gets no listener. The
 * callback may be set or replaced at any time, because each click reads the field when it fires.
 */
package my.gov.norlenix.paybills.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad for PIN entry: rows 1-3, 4-6, 7-9 and a last row with 0 and a delete key. Each key
 * goes to the NumCallBack.
 */
public class NumPasswordView extends LinearLayout {
    private static final String DELETE = "\u232B";
    /**
     * The empty string in the last row is a spacer: it still takes a cell, so 0 sits in the middle
     * column, but it is never made clickable.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};
    private NumCallBack numCallBack;

    public NumPasswordView(Context context) {
        this(context, null);
    }

    public NumPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 14dp converted to pixels, e.g. 14 * 3.0 = 42px on a density-3 screen. It is used as top
        // and bottom padding, which sets each key's touch height.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(22);
                keyView.setGravity(Gravity.CENTER);
                keyView.setPadding(0, padding, 0, padding);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks that come before setNumCallBack, or after it has been set to
                            // null, are dropped.
                            if (numCallBack == null) {
                                return;
                            }
                            if (DELETE.equals(key)) {
                                numCallBack.deletePassword();
                            } else {
                                numCallBack.numCallBack(key);
                            }
                        }
                    });
                }
                // Width 0 with weight 1 gives the three keys of a row equal thirds of the row
                // width.
                rowLayout.addView(keyView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setNumCallBack(NumCallBack numCallBack) {
        this.numCallBack = numCallBack;
    }

    public interface NumCallBack {
        void numCallBack(String num);

        void deletePassword();
    }

    /**
     * Adds nothing to NumCallBack; an implementation of it can be passed to setNumCallBack like
     * any NumCallBack.
     */
    public interface NumPasswordListener extends NumCallBack {
    }
}
