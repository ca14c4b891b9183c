/*
 * Builds a Base64-encoded JSON description of the SDK in doInBackground. It holds the device
 * fingerprint, a product ID, the provisioning DEK encrypted with the MPP public key, that public
 * key's ID, the DEK's createdAt as dekID, and a fixed SDK version. onPostExecute then passes the
 * string, or a failure, to the StatusCallback.
 */
package com.valdenix.hcesdk.mpp.tasks;

import android.os.AsyncTask;
import android.util.Base64;

import com.bangcle.CryptoTool;
import com.valdenix.hcesdk.text.JsonStringBuilder;
import com.valdenix.hcesdk.callback.StatusCallback;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.keys.KeyCache;
import com.valdenix.hcesdk.keys.SessionKey;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.storage.ConfigStore;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.apdu2.Logger;

public class GetSDKPropertiesTask extends AsyncTask<Void, Void, String> {

    public static final String LOGTAG = GetSDKPropertiesTask.class.getName();
    public StatusCallback statusCallback;
    public String fp;

    public static final String DEK_PROVISION = "_dek_acct_provision_";

    public GetSDKPropertiesTask(StatusCallback statusCallback) {
        super();
        this.statusCallback = statusCallback;


    }


    @Override
    public String doInBackground(Void... params) {
        try {
            ConfigStore.getInstance().get("FP");
        } catch (Exception e) {
            Logger.log(LOGTAG, "exception in checking isFP Set", e);
        }
        // When CryptoTool returns a fingerprint, it is stored in ConfigStore under FP. A store
        // error is only logged, and the fingerprint is still written into the JSON.
        fp = CryptoTool.getFpInfo();
        if (fp != null) {
            try {
                ConfigStore.getInstance().set("FP", fp);
            } catch (Exception e) {
                Logger.log(LOGTAG, "error setting the config for fp", e);
            }
        }


        StringBuffer sbuf = JsonStringBuilder.open("{");


        sbuf.append(StringHelper.begin("\"fpInfo\":\"").append(fp).append("\",").toString());

        sbuf.append("\"proID\":\"" + MppService.getMppService().getBangBangWBVersion() + "\",");

        // The provisioning DEK goes into the JSON only in this form, encrypted with the MPP public
        // key.
        sbuf.append("\"encryptedDEK\":\""
                + CryptoHelper.encryptWithPublicKey(DEK_PROVISION, MppService.getMppService().getMppPublicKey()) + "\",");

        sbuf.append("\"publicKeyID\":\"" + MppService.getMppService().getMppPubKeyId().toString() + "\",");

        SessionKey dekProvision = KeyCache.getKey(DEK_PROVISION);

        // dekID is the DEK's createdAt. CardProvisionTask compares the incoming token keys' DEK ID
        // against this same value.
        sbuf.append(StringHelper.begin("\"dekID\":\"").append(dekProvision.createdAt).append("\",").toString());


        // The last field has no trailing comma, which keeps the hand-built JSON valid.
        sbuf.append("\"sdkVersion\":\"2.06\"");

        sbuf.append("}");

        final String sdkProperties = sbuf.toString();

        // getBytes uses the platform default charset. Base64.DEFAULT wraps the output with line
        // breaks every 76 characters.
        String baseEncoded = Base64.encodeToString(sdkProperties.getBytes(), Base64.DEFAULT);
        return baseEncoded;

    }


    @Override
    public void onPostExecute(String result) {
        if (result == null) {
            this.statusCallback.failure("Failed to get SDKProperties");
        } else {
            this.statusCallback.success(result);
        }
    }
}
