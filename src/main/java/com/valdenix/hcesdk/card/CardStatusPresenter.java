/*
 * Holds the CardApiClient that CardStatusFragment and CardInfoCallback call directly for password
 * checks and card queries; the presenter sends no requests itself.
 */
package com.valdenix.hcesdk.card;

import android.content.Context;

import com.valdenix.hcesdk.authcode.CardApiClient;
import com.valdenix.hcesdk.base.BasePresenter2;

public class CardStatusPresenter extends BasePresenter2<ResultView> {

    public CardApiClient model;

    public CardStatusPresenter(Context context){
        model = new CardApiClient(context);
    }

}
