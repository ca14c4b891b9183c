/*
 * Receives a status outcome: card info on success, an error code on failure.
 */
package com.valdenix.hcesdk.card;

public interface StatusView {
    void statusSuccess(String cardInfo);

    void statusFail(String errorCode);
}
