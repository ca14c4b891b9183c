/*
 * Limits what can be typed into a text field to a money amount: only digits and one decimal point,
 * at most two digits after the point, and a total no larger than MAX_VALUE. Android calls filter
 * for every edit; it returns "" to reject the typed text, the text itself to accept it, a
 * replacement such as "0." to rewrite it, or the replaced part of the old text to leave the field
 * unchanged.
 */
package my.gov.norlenix.paybills.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    public Pattern p = Pattern.compile("([0-9]|\\.)*");
    private Context mContext;
    public static double MAX_VALUE = 10000.00;
    public static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";

    public EditInputFilter(Context context) {
        this.mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source means characters are being deleted. If the point sits at index 1, as
            // in "0.5", deleting at position 0 returns "0", so the field keeps a leading zero.
            if(dstart == 0 && destText.indexOf(POINTER) == 1){
                return "0";
            }
            return "";
        }
        //验证非数字或者小数点的情况
        Matcher matcher = p.matcher(source);
        if(destText.contains(POINTER)){
            if (!matcher.matches()) {
                return "";
            }else{
                if(POINTER.equals(sourceText)){ //只能输入一个小数点
                    return "";
                }
            }

            //验证小数点精度，保证小数点后只能输入两位
            int index = destText.indexOf(POINTER);
            // Example: for dest "12.34" the index is 2 and the length is 5, so diff is 3. Typing
            // after the point is refused, while typing before it is still allowed.
            int length = destText.trim().length();

            int diff = length - index;
            if(diff > POINTER_LENGTH && dstart > index){
                return "";
            }
        }else{
            if (!matcher.matches()) {
                return "";
            }else if(POINTER.equals(sourceText) && dstart == 0){ //第一个字母是小数点就自动补零
                return "0.";
            }

            // When the field holds only "0", anything but a point is refused, which blocks amounts
            // such as "05".
            if(!source.toString().equals(POINTER) && dest.toString().equals("0")){
                return "";
            }
        }

        //验证输入金额的大小
        double sumText;
        try {
            // Builds the text the field would hold after this edit. If that text cannot be parsed,
            // or it exceeds MAX_VALUE, the replaced part of the old text is returned, so the field
            // does not change.
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length()));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }

        if(sumText > MAX_VALUE){
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }
}
