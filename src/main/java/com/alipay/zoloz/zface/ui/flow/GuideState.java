package com.alipay.zoloz.zface.ui.flow;

/**
 * Guidance states that the presenter maps onto PresenterCallback events.
 */
public enum GuideState {
    SCAN,
    LIFT_PHONE,
    PROCESSING,
    SUCCESS,
}
