/*
 * Callbacks through which CardInfoCallback reports a card-info reply or a failure message.
 */
package com.valdenix.hcesdk.authcode;

public interface CardInfoView {
    void cardInfoSuccess(String object);

    void requestFail(String msg);
}
