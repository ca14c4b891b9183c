/*
 * Handles two actions and always returns the base class's execute result. "encryptPwd" encrypts
 * the "encryptStr" field with AES, using the key from KeyUtils.getBK3, and sends back the
 * ciphertext. The empty-string action decodes "tempKey" with ByteDecoder, runs it through
 * DesCipher in decrypt mode using the first 8 characters of "appMac", and sends back the result as
 * text.
 */
package my.gov.cn.rrtx.plugins;

import android.text.TextUtils;

import com.valdenix.hcesdk.util.ByteDecoder;
import com.valdenix.hcesdk.util.DesCipher;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import java.util.Objects;

import javax.crypto.Cipher;

import my.gov.norlenix.paybills.utils.KeyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncryptPlugin extends BasePlugin {


    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackId) throws JSONException {

        if ("encryptPwd".equals(action)) {
            // The cast requires the first argument to be a JSON object.
            JSONObject options = (JSONObject) args.get(0);
            String encryptStr = options.getString("encryptStr");
            String encryptedText = AesEncryptor.withKey(KeyUtils.getBK3(activity)).encrypt(encryptStr);
            callbackContext.sendResult(encryptedText, callbackId);
        } else if (TextUtils.equals("", action)) {
            Object obj = args.get(0);
            Objects.toString(obj);
            String str = args.get(0).toString();
            JSONObject tempKeyObj = new JSONObject(str);
            String tempKey = tempKeyObj.optString("tempKey");
            String appMac = tempKeyObj.optString("appMac");
            // If either field is empty, nothing is sent for this action.
            if (!TextUtils.isEmpty(tempKey) && !TextUtils.isEmpty(appMac)) {
                byte[] tempAND40Key = ByteDecoder.decode(tempKey.getBytes());
                // appMac must have at least 8 characters; this substring runs before the try, so a
                // shorter value throws out of execute.
                String iv = appMac.substring(0, 8);
                try {
                    byte[] desTempKey = DesCipher.getInstance().process(tempAND40Key, iv.getBytes(), iv.getBytes(), Cipher.DECRYPT_MODE);
                    callbackContext.sendResult(new String(desTempKey), callbackId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return super.execute(action, args, callbackContext, callbackId);
    }
}
