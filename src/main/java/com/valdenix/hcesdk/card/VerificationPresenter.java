package com.valdenix.hcesdk.card;

import android.content.Context;

import com.valdenix.hcesdk.authcode.CardApiClient;
import com.valdenix.hcesdk.base.BasePresenter2;

/**
 * Holds the API client for the NFC check, verification and hide requests. The view is typed as
 * NfcVerifyView.
 */
public class VerificationPresenter extends BasePresenter2<NfcVerifyView> {

    public CardApiClient model;

    public VerificationPresenter(Context context){
        model = new CardApiClient(context);
    }

}
