/*
 * Creates the CardApiClient from the given Context and exposes it, so CardRenewCallback can query
 * cards for a RenewCardView.
 */
package com.valdenix.hcesdk.card;

import android.content.Context;

import com.valdenix.hcesdk.authcode.CardApiClient;
import com.valdenix.hcesdk.base.BasePresenter2;

public class CardRenewPresenter extends BasePresenter2<RenewCardView> {

    public CardApiClient cardService;

    public CardRenewPresenter(Context context) {
        cardService = new CardApiClient(context);
    }
}
