package my.gov.norlenix.paybills.utils;

import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.path.PathJoiner;

/**
 * Mask sensitive word such     email,  mobile,  name
 */
public class MaskUtils {



    /**
     * keep start & end word
     * other deal with **
     *
     * @param str
     * @param start
     * @param end
     * @return
     */
    public static String wordMask(String str, int start, int end) {
        // end must be no greater than the string length or the substring call throws.
        String startStr = null;
        String endStr = null;

        if (str.length() <= start) {
            startStr = str;
        } else {
            startStr = str.substring(0, start);
        }

        // With end 0 this takes an empty tail, leaving only the kept start and the stars.
        endStr = str.substring(str.length() - end, str.length());
        return PathJoiner.join(startStr, "*****",  endStr);
    }

    /**
     * mask email
     * keep the first two word &   @
     *
     * @param email
     * @return
     */
    public static String displayEmail(String email) {
        if (StringUtils.isEmpty(email)) {
            return email;
        }
        String[] s = email.split("@");
        if (s.length > 1) {
            if (!StringUtils.isBlank(s[0])) {

                // Only the part before the first "@" is masked; anything after a second "@" is
                // dropped by the split.
                return (wordMask(s[0], 2, 0) + "@" + s[1]);
            }
        }
        return email;
    }


    /**
     * mask name
     * keep 1 word
     *
     * @param name
     * @return
     */
    public static String displayName(String name) {
        if (StringUtils.isEmpty(name)) {
            return name;
        }
        String[] s = name.split(" ");
        if (s.length > 1) {
            // Keeps the first word and the last two characters, e.g. "Ali bin Abu" becomes "Ali
            // ****bu".
            return (s[0]) + " ****" + name.substring(name.length() - 2, name.length());
        }
        return name;
    }


    public static String displayMobile(String mobile) {
        if (StringUtils.isEmpty(mobile)) {
            return mobile;
        }
        // Numbers shorter than 8 are returned unmasked.
        if (mobile.length() < 8) {
            return mobile;
        }
        if (mobile.contains("+")) {
            // Keeps one more leading character when a "+" prefix is present, so the code stays
            // visible.
            return wordMask(mobile, 4, 4);
        } else {
            return wordMask(mobile, 3, 4);
        }

    }



    public static String decodeUrlConnSymbol(String me) {

        // Only "%26" is decoded; every other escape is left as it is.
        me = me.replaceAll("%26", "&");//pattern match
        return me;
    }

}
