/*
 * Success and failure callbacks for the four order requests OrderPresenter tells apart by id:
 * place (101), cancel (102), timestamp (103) and finish (104).
 */
package com.valdenix.hcesdk.payment;

public interface OrderView {
    void requestOrderSuccess(String response);

    void requestOrderFail(String message);

    void requestFinishOrderSuccess(String response);

    void requestFinishOrderFail(String message);

    void requestTimeStampSuccess(String response);

    void requestTimeStampFail(String message);

    void requestCancelSuccess(String response);

    void requestCancelFail(String message);
}
