/*
 * Presenter bound to a CardFlagView that creates one CardApiClient from the given context and
 * exposes it as cardService.
 */
package com.valdenix.hcesdk.card;

import android.content.Context;

import com.valdenix.hcesdk.authcode.CardApiClient;
import com.valdenix.hcesdk.base.BasePresenter2;

public class CardPresenter extends BasePresenter2<CardFlagView>
{
    public CardApiClient cardService;
    
    public CardPresenter(Context context)
    {
        this.cardService = new CardApiClient(context);
    }
}
