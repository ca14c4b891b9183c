/*
 * Serializes a map to JSON and appends a digest of that same text, so the output is the JSON
 * followed by a 32-character uppercase hex string, or by nothing if hashing fails.
 */
package om.rrtx.mobile.rrtxcommon.utils.safety;

import android.text.TextUtils;

import cn.hutool.core.util.HexUtil;

import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONObject;

public class DateEncryption {

    private final static String SHA256 = "SHA-256";

    private final static String MD5 = "MD5";

    private final static String TAG = "DateEncryption";

    /**
     * Hashes the UTF-8 bytes with SHA-256, hex-encodes that digest, then MD5-hashes the hex text;
     * empty or null input and any exception yield an empty string.
     */
    private static String enData(final String data) {

        if (!TextUtils.isEmpty(data)) {
            try {
                byte[] bt = data.getBytes("utf-8");

                MessageDigest sha256 = MessageDigest.getInstance(SHA256);
                sha256.update(bt);
                byte[] bytes = sha256.digest();
                String shaMyinfo_1 = new String(HexUtil.encodeHex(bytes));

                byte[] bt1 = shaMyinfo_1.getBytes();
                MessageDigest digest0 = MessageDigest.getInstance(MD5);
                digest0.update(bt1);
                byte[] md5Value = digest0.digest();

                return new String(HexUtil.encodeHex(md5Value)).toUpperCase();
            } catch (Exception e) {
                e.toString();
            }
        }
        return "";
    }

    public static String encode(Map<String, Object> map) {
        JSONObject jsObj = new JSONObject(map);
        // The regex matches one backslash, so every backslash JSONObject wrote is removed, and the
        // digest covers the same stripped text.
        String params = jsObj.toString().replaceAll("\\\\", "");
        return params + enData(jsObj.toString().replaceAll("\\\\", ""));
    }
}
