/*
 * Converts Chinese text to Hanyu Pinyin with pinyin4j, in lowercase and without tones.
 * getFirstSpell keeps one letter per character and getFullSpell a whole syllable, each taking only
 * the first reading of a character. getPingYin converts only characters in the common CJK range.
 * Each method throws on null input.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ChineseCharToEnUtil {
    /**
     * 获取汉字串拼音首字母，英文字符不变
     *
     * @param chines 汉字串
     * @return 汉语拼音首字母
     */
    public static String getFirstSpell(String chines) {
        StringBuffer pinyinName = new StringBuffer();
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // Code points above 128 go to pinyin4j; 128 and below, including spaces and
            // punctuation, are copied as they are.
            if (nameChar[i] > 128) {
                try {
                    String[] mPinYin = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    // A character with no reading returns null and is dropped; when there are
                    // several readings, only the first one's initial is kept.
                    if (mPinYin != null) {
                        pinyinName.append(mPinYin[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName.append(nameChar[i]);
            }
        }
        // \W removes every character outside letters, digits and underscore, e.g. "a-b 1" becomes
        // "ab1", so the trim that follows finds nothing left to cut.
        return pinyinName.toString().replaceAll("\\W", "").trim();
    }

    /**
     * 获取汉字串拼音，中文字符串，英文字符不变
     *
     * @param chinese 汉字串
     * @return 全拼
     */
    public static String getFullSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // Same split as getFirstSpell, but the whole first reading is appended and nothing is
            // filtered afterwards, so spaces and punctuation stay.
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        return pybf.toString();
    }

    /**
     * 将汉字转换为汉语拼音
     *
     * @param hanzi 汉字
     * @return 拼音，非汉字字符不变
     */
    public static String getPingYin(String hanzi) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_U_UNICODE writes the u-umlaut vowel as the single character ü.
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

        String result = "";
        char[] chars = hanzi.trim().toCharArray();
        try {
            for (char ch : chars) {
                // Only U+4E00 to U+9FA5 are converted; all other characters, including those in
                // other CJK ranges, are appended unchanged.
                if (Character.toString(ch).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] tmp = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                    result += tmp[0];
                } else {
                    result += Character.toString(ch);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Calls getPingYin on a sample string and discards the result.
     */
    public static void main(String[] args) {
        getPingYin("李小明");
    }
}
