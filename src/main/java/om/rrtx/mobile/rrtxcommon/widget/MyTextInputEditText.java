/*
 * An input field that blocks long-press and text selection and keeps the cursor pinned at the end
 * of the text.
 */
package om.rrtx.mobile.rrtxcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class MyTextInputEditText extends TextInputEditText {

    public MyTextInputEditText(Context context) {
        super(context);
        setLongClickable(false);
        setTextIsSelectable(false);
    }
    
    public MyTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    public MyTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLongClickable(false);
        setTextIsSelectable(false);
    }
    
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null) {
            // Any selection other than a cursor at the end is replaced; setSelection fires this
            // method again with both ends at the length, which then passes to super. For text
            // "abc", a tap at 1 becomes (3,3).
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
