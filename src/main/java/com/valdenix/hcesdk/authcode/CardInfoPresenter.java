/*
 * Presenter for a CardInfoView that owns a CardApiClient built from the given context;
 * CardInfoCallback reports to its view.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class CardInfoPresenter extends BasePresenter2<CardInfoView> {

    public CardApiClient cardApi;

    public CardInfoPresenter(Context context) {
        cardApi = new CardApiClient(context);
    }
}
