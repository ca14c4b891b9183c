package com.alipay.zoloz.zface.ui.flow;

/**
 * Countdown timer that forwards its ticks and expiry to the presenter.
 */
class ScanTimer extends CountdownTimer
{
    /**
     * Receives every tick and the expiry.
     */
    private final GuidePresenter presenter;

    public ScanTimer(GuidePresenter presenter, int duration)
    {
        super(duration);

        this.presenter = presenter;
    }

    @Override
    public void onTick(long second)
    {
        presenter.onTick(second);
    }

    @Override
    public void onFinish()
    {
        // Expiry ends the guide through the presenter's stop path.
        presenter.stop();
    }
}
