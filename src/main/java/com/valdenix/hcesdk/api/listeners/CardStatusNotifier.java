/*
 * Callback contract reporting a token id together with two TokenState values, opState and ipState.
 */
package com.valdenix.hcesdk.api.listeners;

import com.valdenix.hcesdk.api.TokenState;

/**
 * <p>Card Status Notifier</p>
 */

public interface CardStatusNotifier {
    public void cardStatusUpdate( String tokenId, TokenState opState, TokenState ipState);
}
