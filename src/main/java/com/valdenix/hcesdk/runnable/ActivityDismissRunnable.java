package com.valdenix.hcesdk.runnable;

import my.gov.norlenix.paybills.lifestyle.LifestyleProductActivity;

/**
 * Type 0: a lifestyle-product request has ended, so the screen drops its loading indicator.
 */
public final class ActivityDismissRunnable implements Runnable {
    public final Object target;
    public final int type;

    public ActivityDismissRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 0) {
            ((LifestyleProductActivity) target).dismissLoading();
        }
    }
}
