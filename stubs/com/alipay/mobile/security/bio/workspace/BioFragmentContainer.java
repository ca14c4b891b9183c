// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): base of a flow's screen; finds its flow by the intent's tag and broadcasts the result to the caller.
package com.alipay.mobile.security.bio.workspace;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;

public class BioFragmentContainer extends FragmentActivity {
    public static final String EXTRA_APP_TAG = "com.drabelio.mobile.security.bio.action.intent.app";
    public static final String ACTION_CALLBACK = "com.drabelio.mobile.security.bio.action.callback";
    public static final String EXTRA_RESPONSE = "com.drabelio.mobile.security.bio.action.intent.rev";
    /** Code sent when the screen is closed without a result. */
    public static final int RESULT_CANCEL = 202;

    public BioAppDescription mBioAppDescription;
    public LocalBroadcastManager mLocalBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        BioServiceManager manager = BioServiceManager.getCurrentInstance();
        BioAppManager appManager = manager == null ? null : manager.getBioService(BioAppManager.class);
        if (appManager != null && getIntent() != null) {
            mBioAppDescription = appManager.getBioAppDescription(getIntent().getStringExtra(EXTRA_APP_TAG));
        }
    }

    public BioAppDescription getAppDescription() {
        return mBioAppDescription;
    }

    public void sendResponse(BioFragmentResponse fragmentResponse) {
        BioResponse response = new BioResponse();
        response.setResult(fragmentResponse.errorCode);
        response.setResultMessage(fragmentResponse.resultMessage);
        response.subCode = fragmentResponse.subCode;
        response.subMsg = fragmentResponse.subMsg;
        response.token = fragmentResponse.token;
        response.ext.putAll(fragmentResponse.ext);
        send(response);
    }

    public void sendResponseWithSubcode(int code, String subCode, String message) {
        BioResponse response = new BioResponse();
        response.setResult(code);
        response.setResultMessage(message);
        response.subCode = subCode;
        response.subMsg = message;
        send(response);
    }

    /** Closes the screen, first telling the caller it was cancelled when asked to. */
    public void finishActivity(boolean sendCancel) {
        if (sendCancel) sendResponseWithSubcode(RESULT_CANCEL, null, "cancel");
        finish();
    }

    private void send(BioResponse response) {
        if (mBioAppDescription != null) response.setTag(mBioAppDescription.getTag());
        Intent intent = new Intent(ACTION_CALLBACK);
        intent.putExtra(EXTRA_RESPONSE, response.toJson());
        if (mLocalBroadcastManager == null) mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.sendBroadcast(intent);
    }
}
