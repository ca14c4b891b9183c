/*
 * Receives a renewal outcome: a failure message or the card info string.
 */
package com.valdenix.hcesdk.card;

public interface RenewCardView {

    void requestFail(String msg);
    void renewCardSuccess(String cardInfo);
}
