package com.valdenix.hcesdk.card;

import android.content.Context;

import com.valdenix.hcesdk.authcode.CardApiClient;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;

/**
 * Holds the API client for the NFC check, verification and hide requests. The view is typed as
 * NfcVerifyView.
 */
public class VerificationPresenter extends BasePresenter2<NfcVerifyView> {

    public CardApiClient model;

    public VerificationPresenter(Context context){
        model = new CardApiClient(context);
    }

    /** Asks whether the NFC setting row is hidden for this card; the reply goes to showResult. */
    public void queryCardStatus() {
        new HttpCommon(model.context, new HideResultCallback(this)).post(new RequestParams<>(), ApiUrls.NFC_HIDE_STATUS, 3);
    }

    /** Verifies the payment password; success goes to virficationSuccess. */
    public void checkPwd(String password) {
        model.verifyPayPassword(password, new VerificationCallback(this));
    }

    /** Checks whether this customer's card is bound for NFC payment; the reply goes to chkNfcSuc. */
    public void onVerifyNFCAccount() {
        new HttpCommon(model.context, new NfcCheckCallback(this)).post(new RequestParams<>(), ApiUrls.NFC_CHECK_STATUS, 4);
    }
}
