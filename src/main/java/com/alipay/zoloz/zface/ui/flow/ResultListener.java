package com.alipay.zoloz.zface.ui.flow;

/**
 * Receives the completed-animation result from GuidePresenter.
 */
public interface ResultListener {
    void onResult();
}
