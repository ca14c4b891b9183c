/*
 * Receives either an info string or a request failure message.
 */
package com.valdenix.hcesdk.card;

public interface ResultView {
    void showInfo(String info);

    void requestFail(String errorMsg);

}
