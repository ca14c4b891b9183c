/*
 * Presenter for a StatusView that only holds a CardApiClient; CardStatusCallback reports results
 * through this presenter's view.
 */
package com.valdenix.hcesdk.card;

import android.content.Context;

import com.valdenix.hcesdk.authcode.CardApiClient;
import com.valdenix.hcesdk.base.BasePresenter2;

public class StatusPresenter extends BasePresenter2<StatusView> {

    public CardApiClient model;

    public StatusPresenter(Context context){
        model = new CardApiClient(context);
    }

}
