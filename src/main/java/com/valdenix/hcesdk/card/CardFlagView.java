/*
 * Callbacks a screen implements for progress, hints, failures and card flag update success.
 */
package com.valdenix.hcesdk.card;

public interface CardFlagView {
    void showProgress();

    void showHint(String msg);

    void hideProgress();

    void requestFail(String errorMsg);

    void updateCardFlagSuccess();

}
