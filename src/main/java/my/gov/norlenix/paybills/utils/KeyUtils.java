/*
 * Builds a combined string from two encoded parts, one from the R.string.b2 resource and one from
 * the ApiUrls.A1 constant. Both parts are decoded with ByteCodec before StringUtils.combine joins
 * them.
 */
package my.gov.norlenix.paybills.utils;

import android.content.Context;

import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.common.ByteCodec;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import my.gov.norlenix.paybills.R;

public class KeyUtils {

    private static String getBK2(Context context) {

        return (context.getResources().getString(R.string.b2));
    }

    private static String getBK1() {


        return (ApiUrls.A1);
    }


    /**
     * The first decoded part comes from the constant and the second from the resource, and they
     * are passed to combine in that order. new String uses the platform's default charset.
     */
    public static String getBK3(Context context) {

        byte[] key1 = ByteCodec.decode(getBK1().getBytes());
        String kk1 = new String(key1);
        String kk2 = getBK2(context);
        byte[] key2 = ByteCodec.decode(kk2.getBytes());
        String kk3 = new String(key2);
        return StringUtils.combine(kk1, kk3);

    }

 
    public static void main(String[] args) {
        String s = "";
        try {
            String key4;
            key4 = ByteCodec.encode(s.getBytes("utf-8"));

            String kk1 = new String(key4);

            byte[] key5 = ByteCodec.decode(kk1.getBytes("utf-8"));
            String k = new String(key5);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

}
